// Stands in for the Matisse picker: the Glide thumbnail loader, unused by Android's content picker.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
