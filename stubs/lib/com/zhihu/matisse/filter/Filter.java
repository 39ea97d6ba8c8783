// Stand-in for Matisse's Filter base (see Matisse.java).
package com.zhihu.matisse.filter;

public abstract class Filter {
    public static final int K = 1024;
}
