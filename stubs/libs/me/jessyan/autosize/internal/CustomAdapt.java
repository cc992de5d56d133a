// Stand-in for AndroidAutoSize's CustomAdapt (not served by the registry): the interface a page implements to give its
// own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
