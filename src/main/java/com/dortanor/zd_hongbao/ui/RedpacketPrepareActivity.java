/*
 * Collects a red-packet greeting, count and total amount, checks them when the next button is
 * tapped, and passes them as strings to SendRedPacketSecondActivity under request code 100. The
 * count must be positive, and the total must be positive and at least 0.05 per packet. When that
 * screen returns RESULT_OK, this one closes as well. The pay and upload rows toggle a bottom sheet
 * built from their own layouts, and the scope row opens RegionActivity.
 */
package com.dortanor.zd_hongbao.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dortanor.zd_common.mvp.view.BaseActivity;
import com.dortanor.zd_hongbao.R;

public class RedpacketPrepareActivity extends BaseActivity implements View.OnClickListener {
    private BottomSheetLayout bottomSheetLayout;
    private View bottomSheet;
    private ConstraintLayout llPay;
    private ConstraintLayout llUpload;
    private ConstraintLayout llScope;
    private EditText etText;
    private EditText etNumber;
    private EditText etAmount;
    private TextView next;

    /**
     * Default greeting only until next is tapped, when it is replaced by the trimmed input, even
     * if that input is empty.
     */
    private String textContent ="恭喜发财！";
    private String number;
    private String amount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpacket_prepare;
    }

    @Override
    protected void viewInject() {

    }

    @Override
    protected void initView() {
        etText = findViewById(R.id.etText);
        etNumber = findViewById(R.id.etNumber);
        etAmount = findViewById(R.id.etAmount);
        next = findViewById(R.id.next);

        bottomSheetLayout = findViewById(R.id.bottomSheet);
        llPay = findViewById(R.id.pay);
        llScope = findViewById(R.id.scope);
        llUpload = findViewById(R.id.upload);
        llUpload.setOnClickListener(this);
        llPay.setOnClickListener(this);
        llScope.setOnClickListener(this);


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields are read fresh on every tap, so edits made after a failed check
                // are picked up.
                textContent = etText.getText().toString().trim();
                number = etNumber.getText().toString().trim();
                amount = etAmount.getText().toString().trim();


                // Checked before the amount, so a missing count gets its toast first.
                if(TextUtils.isEmpty(number) || Double.parseDouble(number) <= 0){
                    showToast("请输入红包个数");
                    return;
                }
                // A lone "." is rejected before parsing, so it shows the amount toast rather than
                // reaching Double.parseDouble.
                if(TextUtils.isEmpty(amount) || ".".equals(amount) || Double.parseDouble(amount) <= 0){
                    showToast("请输入红包金额");
                    return;
                }

                // The minimum total is 0.05 per packet; for example a count of "10" gives a min of
                // 0.5, so an amount of "0.4" is refused with that figure in the toast.
                float min = 0.05f*Integer.parseInt(number);

                if(Float.parseFloat(amount) < min){
                    showToast("总金额不得少于"+min+"元");
                    return;
                }

                // Count and amount are sent as the trimmed strings, not as parsed numbers; 100 is
                // the code that onActivityResult matches.
                startActivityForResult(new Intent(mActivity, SendRedPacketSecondActivity.class)
                        .putExtra("textContent",textContent)
                        .putExtra("number",number)
                        .putExtra("amount",amount)
                        ,100);

            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the send screen closes this screen; a cancel leaves the
        // entered values in place.
        if(resultCode == RESULT_OK && requestCode == 100){
            finish();
        }
    }

    /**
     * For any id other than pay or upload, bottomSheet keeps its previous view.
     */
    private void showBottomSheet(int id){
        if (id == R.id.pay) {
            bottomSheet = createPayBottomSheetView();
        }else if(id == R.id.upload){
            bottomSheet = createUploadBottomSheetView();
        }


        // Works as a toggle: a tap while any sheet is showing only dismisses it, and the newly
        // inflated view is shown on the next tap.
        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        } else {
            bottomSheetLayout.showWithSheetView(bottomSheet);
        }
    }

    private View createPayBottomSheetView() {
        // The decor view is passed as parent so the root's layout params are resolved, while
        // attachToRoot false leaves it detached for the sheet layout to host.
        return LayoutInflater.from(this).inflate(R.layout.layout_pay_bottomsheet, (ViewGroup) getWindow().getDecorView(), false);
    }

    private View createUploadBottomSheetView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_upload_bottomsheet, (ViewGroup) getWindow().getDecorView(), false);
    }

    @Override
    public void onClick(View v) {
        // Pay and upload go to the bottom sheet; scope opens the region picker.
        if(v.getId() == R.id.pay){
            showBottomSheet(v.getId());
        }else if(v.getId() == R.id.upload){
            showBottomSheet(v.getId());
        }else if(v.getId() == R.id.scope){
            openActivity(RegionActivity.class);
        }



    }
}
