/*
 * Password transformation that displays every character of the text as '*'. getTransformation
 * wraps the source in a masking sequence instead of copying it, and one shared instance serves
 * every caller.
 */
package com.dortanor.zd_mall.widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * 输入框变星号
 */
public class PasswordTransMethod extends PasswordTransformationMethod {
    private static PasswordTransMethod sInstance;

    /**
     * Created on the first call and reused on every later call. The null check is not
     * synchronized.
     */
    public static PasswordTransMethod getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        sInstance = new PasswordTransMethod();
        return sInstance;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(source);
    }

    /**
     * Length follows the source, so cursor and selection positions still line up with the real
     * text. subSequence wraps the slice again so that it stays masked, and charAt ignores the
     * index.
     */
    private class PasswordCharSequence implements CharSequence {
        private CharSequence mSource;
        public PasswordCharSequence(CharSequence source) {
            mSource = source;
        }
        @Override
        public int length() {
            return mSource.length();
        }
        @Override
        public CharSequence subSequence(int start, int end) {
            return new PasswordCharSequence(mSource.subSequence(start, end));
        }
        @Override
        public char charAt(int index) {
            return '*';
        }
    }
}
