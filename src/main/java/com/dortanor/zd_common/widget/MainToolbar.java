/*
 * A composite toolbar view that inflates its own layout into itself and reads styled XML
 * attributes into fields. It then applies those fields once to the child views. Construction runs
 * init, which reads and recycles the attributes, then initView, which finds the children, applies
 * the settings and wires the clicks. Clicks on the left, right and search children all go through
 * one onClick, which dispatches to optional single-method callback interfaces. Public setters and
 * getters let callers change text, visibility and colors after inflation.
 */
package com.dortanor.zd_common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortanor.zd_common.R;
import com.dortanor.zd_common.utils.StatusBarUtils;

public class MainToolbar extends ConstraintLayout implements View.OnClickListener {
    private View viewLine;
    private Context context;
    private ConstraintLayout clActionRoot;
    private ImageView ivLeft;
    private TextView tvLeft;
    private ImageView ivLogo;
    private TextView tvTitle;
    private ConstraintLayout clSearch;
    private EditText etSearch;
    private TextView tvSearch;
    private ImageView ivSearch;
    private ImageView ivRightOne;
    private ImageView ivRightTwo;
    private TextView centerTitle;
    private TextView tvRight;

    private boolean isTopVisible;
    private ToolbarLeftClickListener leftClickListener;
    /**
     * Resource ids and color fields use 0 to mean "not set", and initView skips any field that is
     * still 0. A color attribute whose resolved value is 0 (fully transparent) is therefore
     * treated the same as an absent one.
     */
    private int barBackground;

    private boolean ivLeftVisible;
    private int ivLeftRes;

    private int leftTextColor;
    private String leftText;

    private int logoIcon;
    private String titleText;
    private int titleColor;
    private String subText;
    private int subColor;

    /**
     * Defaults to false when the attribute is absent. isSearchEdit below only takes effect when
     * this is true.
     */
    private boolean isSearchVisible;
    private boolean isSearchEdit;
    private int searchIcon;
    private int searchBackground;

    private String centerText;
    private int centerTextColor;
    private int rightResOne;
    private int rightResTwo;
    private int lineColor;

    private ToolbarSearchClickListener searchClickListener;
    private RightAction1ClickListener right1ClickListener;
    private RightAction2ClickListener right2ClickListener;

    private String rightText;
    private int rightTextColor;
    private RightTextClickListener rightTextClickListener;
    private LinearLayout llTitle;
    private ImageView search_scan;

    /**
     * Passing null attributes means every styled attribute falls back to the default given in
     * init.
     */
    public MainToolbar(@NonNull Context context) {
        super(context, null);
        this.context = context;
        init(null);
    }

    public MainToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public MainToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    /**
     * Inflation must run before initView, because every findViewById there looks up children of
     * the layout added to this view.
     */
    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_main_toolbar, this);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MainToolbar);
        isTopVisible = a.getBoolean(R.styleable.MainToolbar_bar_top_visible, true);
        barBackground = a.getResourceId(R.styleable.MainToolbar_bar_background, 0);
        ivLeftVisible = a.getBoolean(R.styleable.MainToolbar_bar_left_iv_visible, true);
        ivLeftRes = a.getResourceId(R.styleable.MainToolbar_bar_left_iv_resource, 0);
        leftTextColor = a.getColor(R.styleable.MainToolbar_bar_left_tv_color, 0);
        // Strings are read only when present, so an absent attribute leaves the field null. The
        // later TextUtils.isEmpty checks treat null and "" alike.
        if (a.hasValue(R.styleable.MainToolbar_bar_left_tv_text)) {
            leftText = a.getString(R.styleable.MainToolbar_bar_left_tv_text);
        }
        logoIcon = a.getResourceId(R.styleable.MainToolbar_bar_logo_icon, 0);

        if (a.hasValue(R.styleable.MainToolbar_bar_title_text)) {
            titleText = a.getString(R.styleable.MainToolbar_bar_title_text);
        }
        titleColor = a.getColor(R.styleable.MainToolbar_bar_title_color, 0);
        if (a.hasValue(R.styleable.MainToolbar_bar_sub_text)) {
            subText = a.getString(R.styleable.MainToolbar_bar_sub_text);
        }
        subColor = a.getColor(R.styleable.MainToolbar_bar_sub_text_color, 0);
        isSearchVisible = a.getBoolean(R.styleable.MainToolbar_bar_search_visible, false);
        isSearchEdit = a.getBoolean(R.styleable.MainToolbar_bar_search_edit, false);
        searchIcon = a.getResourceId(R.styleable.MainToolbar_bar_search_icon, 0);
        searchBackground = a.getResourceId(R.styleable.MainToolbar_bar_search_background, 0);

        if (a.hasValue(R.styleable.MainToolbar_bar_center_text)) {
            centerText = a.getString(R.styleable.MainToolbar_bar_center_text);
        }
        centerTextColor = a.getColor(R.styleable.MainToolbar_bar_center_text_color, 0);
        if (a.hasValue(R.styleable.MainToolbar_bar_right_tv_text)) {
            rightText = a.getString(R.styleable.MainToolbar_bar_right_tv_text);
        }
        rightTextColor = a.getColor(R.styleable.MainToolbar_bar_right_tv_color, 0);
        rightResOne = a.getResourceId(R.styleable.MainToolbar_bar_right_iv_one_res, 0);
        rightResTwo = a.getResourceId(R.styleable.MainToolbar_bar_right_iv_two_res, 0);
        lineColor = a.getColor(R.styleable.MainToolbar_bar_line_color, 0);

        // Recycling is done before initView, which is fine because initView reads only the copied
        // fields and never the TypedArray.
        a.recycle();
        initView();
    }

    /**
     * Each step changes a child only when its field differs from the default. Otherwise the
     * visibility and content of the inflated layout stand. Views such as tvLeft, ivLogo,
     * ivRightOne, tvRight and ivRightTwo are switched to VISIBLE only when content for them was
     * supplied.
     */
    private void initView() {
        clActionRoot = findViewById(R.id.clActionRoot);
        ivLeft = findViewById(R.id.ivLeft);
        tvLeft = findViewById(R.id.tvLeft);
        ivLogo = findViewById(R.id.ivLogo);
        tvRight = findViewById(R.id.tvRight);
        tvTitle = findViewById(R.id.tvTitle);
        clSearch = findViewById(R.id.clSearch);
        etSearch = findViewById(R.id.etSearch);
        tvSearch = findViewById(R.id.tvSearch);
        ivSearch = findViewById(R.id.ivSearch);
        centerTitle = findViewById(R.id.centerTitle);
        ivRightOne = findViewById(R.id.ivRightOne);
        ivRightTwo = findViewById(R.id.ivRightTwo);
        viewLine = findViewById(R.id.viewLine);
        search_scan = findViewById(R.id.search_scan);

        // This top view is a spacer that, when shown, is resized to the status bar height so the
        // toolbar content sits below it.
        View view = findViewById(R.id.view_toolbar_top);
        LinearLayout llRoot = findViewById(R.id.ll_toolbar_root);
        if (barBackground != 0) {
            llRoot.setBackgroundResource(barBackground);
        }
        if (isTopVisible) {
            view.setVisibility(VISIBLE);
            setViewStatusHeight(context, view);
        } else {
            view.setVisibility(GONE);
        }
        //左边的图片
        if (!ivLeftVisible) {
            ivLeft.setVisibility(GONE);
        }
        if (ivLeftRes != 0) {
            ivLeft.setImageResource(ivLeftRes);
        }

        //左边的文字
        if (!TextUtils.isEmpty(leftText)) {
            tvLeft.setVisibility(VISIBLE);
            tvLeft.setText(leftText);
        }
        if (leftTextColor != 0) {
            tvLeft.setTextColor(leftTextColor);
        }
        //logo
        if (logoIcon != 0) {
            ivLogo.setVisibility(VISIBLE);
            ivLogo.setBackgroundResource(logoIcon);
        }
        //标题
        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        }
        if (titleColor != 0) {
            tvTitle.setTextColor(titleColor);
        }
        //中间标题
        if (!TextUtils.isEmpty(centerText)) {
            centerTitle.setText(centerText);
        }
        if (centerTextColor != 0) {
            centerTitle.setTextColor(centerTextColor);
        }
        if (searchBackground != 0) {
            clSearch.setBackgroundResource(searchBackground);
        }
        //是否显示搜索框
        if (isSearchVisible) {
            clSearch.setVisibility(VISIBLE);
            // Edit mode swaps the static tvSearch for the editable etSearch. If the search box
            // itself is not visible, isSearchEdit has no effect.
            if (isSearchEdit) {
                etSearch.setVisibility(VISIBLE);
                tvSearch.setVisibility(GONE);
            }
        }
        //搜索功能的icon
        if (searchIcon != 0) {
            ivSearch.setVisibility(VISIBLE);
            ivSearch.setBackgroundResource(searchIcon);
        }
        //右边的第一个icon
        if (rightResOne != 0) {
            ivRightOne.setVisibility(VISIBLE);
            ivRightOne.setImageResource(rightResOne);
        }
        //右边的文字
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(rightText);
        }

        if (rightTextColor != 0) {
            tvRight.setTextColor(rightTextColor);
        }
        //最右边的icon
        if (rightResTwo != 0) {
            ivRightTwo.setVisibility(VISIBLE);
            ivRightTwo.setImageResource(rightResTwo);
        }
        if (lineColor != 0) {
            viewLine.setBackgroundColor(lineColor);
        }
        //点击事件
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        ivRightOne.setOnClickListener(this);
        ivRightTwo.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        clSearch.setOnClickListener(this);
    }

    /**
     * On API 19 and above, the spacer's height is set to the value from StatusBarUtils. Below
     * that, the spacer is hidden instead. It relies on the inflated spacer already having layout
     * params.
     */
    private void setViewStatusHeight(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = StatusBarUtils.getStatusBarHeight(context);
            view.setLayoutParams(lp);
        } else {
            view.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch calls its listener only when one is set, so a click with no listener does
        // nothing, except on the left items.
        int id = v.getId();
        if (id == R.id.tvLeft || id == R.id.ivLeft) {
            // Without a left listener, the constructor's context is cast to Activity and finished.
            // The toolbar must therefore be built with an Activity context, or the cast throws
            // ClassCastException.
            if (leftClickListener != null) {
                leftClickListener.leftClickListener();
            } else {
                ((Activity) context).finish();
            }
        } else if (id == R.id.tvRight) {
            if (rightTextClickListener != null) {
                rightTextClickListener.rightTextClickListener();
            }
        } else if (id == R.id.ivRightOne) {
            if (right1ClickListener != null) {
                right1ClickListener.right1ClickListener();
            }
        } else if (id == R.id.ivRightTwo) {
            if (right2ClickListener != null) {
                right2ClickListener.right2ClickListener();
            }
        } else if (id == R.id.clSearch) {
            if (searchClickListener != null) {
                searchClickListener.searchClickListener();
            }
        }
    }

    /**
     * Listeners are read only when a click happens, so they can be set at any time after
     * construction. Passing null to this setter restores the default finish-the-Activity behaviour
     * on left clicks.
     */
    public void setLeftClickListener(ToolbarLeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setSearchClickListener(ToolbarSearchClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    public void setRight1ClickListener(RightAction1ClickListener right1ClickListener) {
        this.right1ClickListener = right1ClickListener;
    }

    public void setRight2ClickListener(RightAction2ClickListener right2ClickListener) {
        this.right2ClickListener = right2ClickListener;
    }

    public void setRightTextClickListener(RightTextClickListener rightTextClickListener) {
        this.rightTextClickListener = rightTextClickListener;
    }


    /**
     * Expects one of the View visibility constants: VISIBLE, INVISIBLE or GONE.
     */
    public void setClActionRootVisible(int visible) {
        clActionRoot.setVisibility(visible);
    }

    /**
     * A null or empty text updates the field but leaves the shown title unchanged, so the title
     * cannot be cleared through this method.
     */
    public void setTitleText(String text) {
        titleText = text;
        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        }
    }


    /**
     * Same rule as setTitleText: empty input is stored but not shown, and the previous center text
     * stays on screen.
     */
    public void setCenterText(String text) {
        centerText = text;
        if (!TextUtils.isEmpty(centerText)) {
            centerTitle.setText(centerText);
        }
    }

    /**
     * 设置中心文字颜色
     *
     * @param centerTextColor 颜色资源ID
     */
    public void setCenterTextColor(int centerTextColor) {
        // The argument is looked up as a color resource id, unlike the XML center color, which
        // arrives already resolved to an ARGB value.
        this.centerTitle.setTextColor(getResources().getColor(centerTextColor));
    }

    /**
     * Unlike setRightText, this does not update the leftText field. Empty content leaves tvLeft's
     * text and visibility as they were.
     */
    public void setLeftText(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvLeft.setVisibility(VISIBLE);
            tvLeft.setText(content);
        }
    }

    public void setScanVisibility(int visibility) {
        search_scan.setVisibility(visibility);
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    /**
     * 设置左边文字的背景资源
     *
     * @param resId 背景资源ID
     */
    public void setLeftTextBackground(@DrawableRes int resId) {
        tvLeft.setBackgroundResource(resId);
    }

    /**
     * Non-empty text also forces tvRight to VISIBLE. Empty text stores the value but does not hide
     * the view.
     */
    public void setRightText(String content) {
        rightText = content;
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(rightText);
        }
    }

    /**
     * Shows or hides the logo and the left title together, using the same visibility constant for
     * both.
     */
    public void setUserGroupVisible(int visible) {
        ivLogo.setVisibility(visible);
        tvTitle.setVisibility(visible);
    }

    /**
     * Applies a color resource through setBackgroundResource, whereas the XML line color path uses
     * an already resolved color value.
     */
    public void setLineColor(@ColorRes int resId) {
        viewLine.setBackgroundResource(resId);
    }

    public void setCenterTitleVisible(int visibility) {
        centerTitle.setVisibility(visibility);
    }

    public TextView getCenterText() {
        return centerTitle;
    }

    public TextView getRightText() {
        return tvRight;
    }

    public EditText getEtSearch() {
        return etSearch;
    }

    public TextView getTvSearch() {
        return tvSearch;
    }

    public ImageView getIvLogo() {
        return ivLogo;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    /**
     * 动态切换布局显示
     *
     * @param showCenter true 只显示中心标题，false 显示其他UI
     */
    public void toggleCenterTitle(boolean showCenter) {
        // INVISIBLE is used instead of GONE, so hidden views keep their space and the layout does
        // not shift when toggled. For example, false hides the center title and makes the logo
        // visible, even if no logo icon was ever set.
        centerTitle.setVisibility(showCenter ? VISIBLE : INVISIBLE);
        ivLogo.setVisibility(showCenter ? INVISIBLE : VISIBLE);
        tvTitle.setVisibility(showCenter ? INVISIBLE : VISIBLE);
    }

    /**
     * Each callback takes no arguments. A single listener of each type is held, and setting a new
     * one replaces the previous one.
     */
    public interface ToolbarSearchClickListener {
        void searchClickListener();
    }

    public interface ToolbarLeftClickListener {
        void leftClickListener();
    }

    public interface RightAction1ClickListener {
        void right1ClickListener();
    }

    public interface RightAction2ClickListener {
        void right2ClickListener();
    }

    public interface RightTextClickListener {
        void rightTextClickListener();
    }
}
