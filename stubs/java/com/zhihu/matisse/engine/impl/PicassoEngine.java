// Stands in for the Matisse picker: the Picasso thumbnail loader, unused by Android's content picker.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class PicassoEngine implements ImageEngine {
}
