// Stands in for the Matisse picker: loads thumbnails on Matisse's own screen, which isn't shown here.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
