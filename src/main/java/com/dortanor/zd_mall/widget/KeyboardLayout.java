/*
 * Numeric keypad view. It inflates a fixed key layout into itself and makes itself the click
 * handler of every key. Each click is turned into one call on a single KeyboardListener supplied
 * from outside. Digits and the point are sent as one-character strings, so the caller builds the
 * actual input text. Delete, hide and confirm are sent as calls that take no argument. Clicks that
 * arrive while no listener is set are dropped.
 */
package com.dortanor.zd_mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortanor.zd_mall.R;

/**
 * 自定义输入特殊键盘
 */

public class KeyboardLayout extends ConstraintLayout implements View.OnClickListener {
    /**
     * Key views found once in init. Every id looked up there must exist in the inflated layout,
     * because findViewById would return null and the setOnClickListener call after it would throw.
     */
    private TextView mTvKeyboardOne;
    private TextView mTvKeyboardTwo;
    private TextView mTvKeyboardThree;
    private TextView mTvKeyboardFour;
    private TextView mTvKeyboardFive;
    private TextView mTvKeyboardSix;
    private TextView mTvKeyboardSeven;
    private TextView mTvKeyboardEight;
    private TextView mTvKeyboardNine;
    private TextView mTvKeyboardZero;
    private TextView mTvKeyboardPoint;
    private FrameLayout mFlKeyboardHide;
    private FrameLayout mFlKeyboardDelete;
    private TextView mTvKeyboardDetermine;

    /**
     * Each constructor stores this before calling init, since init reads it to get the
     * LayoutInflater.
     */
    private Context context;
    //监听
    private KeyboardListener keyboardListener;

    /**
     * 设置键盘监听器
     *
     * @param keyboardListener
     */
    public void setKeyboardListener(KeyboardListener keyboardListener) {
        // The listener can be replaced at any time. Passing null turns the keypad into a no-op,
        // because onClick returns before dispatching.
        this.keyboardListener = keyboardListener;
    }

    /**
     * Passes null attrs. init does not use attrs, so the result is the same as the other
     * constructors.
     */
    public KeyboardLayout(Context context) {
        super(context, null);
        this.context = context;
        init(null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    /**
     * The layout must be inflated with this as root before the lookups below, so that the keys are
     * children of this view and findViewById on this can reach them.
     */
    private void init(AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_keyboard_safe, this);

        mTvKeyboardOne = (TextView) this.findViewById(R.id.tv_keyboard_one);
        mTvKeyboardTwo = (TextView) this.findViewById(R.id.tv_keyboard_two);
        mTvKeyboardThree = (TextView) this.findViewById(R.id.tv_keyboard_three);
        mTvKeyboardFour = (TextView) this.findViewById(R.id.tv_keyboard_four);
        mTvKeyboardFive = (TextView) this.findViewById(R.id.tv_keyboard_five);
        mTvKeyboardSix = (TextView) this.findViewById(R.id.tv_keyboard_six);
        mTvKeyboardSeven = (TextView) this.findViewById(R.id.tv_keyboard_seven);
        mTvKeyboardEight = (TextView) this.findViewById(R.id.tv_keyboard_eight);
        mTvKeyboardNine = (TextView) this.findViewById(R.id.tv_keyboard_nine);
        mTvKeyboardPoint = (TextView) this.findViewById(R.id.tv_keyboard_point);
        mTvKeyboardZero = (TextView) this.findViewById(R.id.tv_keyboard_zero);
        mFlKeyboardHide = (FrameLayout) this.findViewById(R.id.fl_keyboard_hide);
        mFlKeyboardDelete = (FrameLayout) this.findViewById(R.id.fl_keyboard_delete);
        mTvKeyboardDetermine = (TextView) this.findViewById(R.id.tv_keyboard_determine);

        // All fourteen keys share this one handler. onClick tells them apart only by view id.
        mTvKeyboardOne.setOnClickListener(this);
        mTvKeyboardTwo.setOnClickListener(this);
        mTvKeyboardThree.setOnClickListener(this);
        mTvKeyboardFour.setOnClickListener(this);
        mTvKeyboardFive.setOnClickListener(this);
        mTvKeyboardSix.setOnClickListener(this);
        mTvKeyboardSeven.setOnClickListener(this);
        mTvKeyboardEight.setOnClickListener(this);
        mTvKeyboardNine.setOnClickListener(this);
        mTvKeyboardPoint.setOnClickListener(this);
        mTvKeyboardZero.setOnClickListener(this);
        mFlKeyboardHide.setOnClickListener(this);
        mFlKeyboardDelete.setOnClickListener(this);
        mTvKeyboardDetermine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Without this guard every key press would throw on the null listener.
        if (keyboardListener == null) {
            return;
        }

        // Example: tapping the seven key sends "7", and the point key sends ".". Nothing here
        // checks for repeated points or leading zeros, so any such rule has to live in the
        // listener.
        if (v.getId() == R.id.tv_keyboard_one) {
            keyboardListener.clickNumber("1");
        } else if (v.getId() == R.id.tv_keyboard_two) {
            keyboardListener.clickNumber("2");
        } else if (v.getId() == R.id.tv_keyboard_three) {
            keyboardListener.clickNumber("3");
        } else if (v.getId() == R.id.tv_keyboard_four) {
            keyboardListener.clickNumber("4");
        } else if (v.getId() == R.id.tv_keyboard_five) {
            keyboardListener.clickNumber("5");
        } else if (v.getId() == R.id.tv_keyboard_six) {
            keyboardListener.clickNumber("6");
        } else if (v.getId() == R.id.tv_keyboard_seven) {
            keyboardListener.clickNumber("7");
        } else if (v.getId() == R.id.tv_keyboard_eight) {
            keyboardListener.clickNumber("8");
        } else if (v.getId() == R.id.tv_keyboard_nine) {
            keyboardListener.clickNumber("9");
        } else if (v.getId() == R.id.tv_keyboard_zero) {
            keyboardListener.clickNumber("0");
        } else if (v.getId() == R.id.tv_keyboard_point) {
            keyboardListener.clickNumber(".");
        } else if (v.getId() == R.id.fl_keyboard_delete) {
            keyboardListener.deleteNumber();
        } else if (v.getId() == R.id.fl_keyboard_hide) {
            keyboardListener.hideKeyboard();
        } else if (v.getId() == R.id.tv_keyboard_determine) {
            keyboardListener.determineInput();
        }
    }


    /**
     * 定义输入键盘监听器，传递点击事件给外层
     */
    public interface KeyboardListener {
        //点击数字键盘数字
        void clickNumber(String number);

        //点击删除
        void deleteNumber();

        //点击确定
        void determineInput();

        //点击键盘隐藏
        void hideKeyboard();
    }
}
