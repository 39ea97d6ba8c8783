package com.jalnevo.Sechs.se_utils;

import com.zhihu.matisse.filter.Filter;

/** Asks the picker for GIFs of at least minWidth x minHeight pixels and at most maxSize bytes. */
public class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }
}
