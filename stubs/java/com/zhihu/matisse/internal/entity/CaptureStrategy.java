// Stands in for the Matisse picker: where a photo taken from the picker would go; the content
// picker takes none.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
