/*
 * Empty type with an injectable constructor, supplied to the injected field in LazyFragment.
 */
package com.dortanor.zd_common.mvp.view;

import javax.inject.Inject;

/**
 * 供LazyFragment注入的占位对象
 */
public class UnUsed {

    @Inject
    public UnUsed() {
    }
}
