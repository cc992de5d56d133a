/*
 * Plain Dialog that shows the loading layout in the loading_dialog style and ignores taps outside
 * it. A back press can still cancel it, because setCancelable is left unchanged.
 */
package com.dortanor.zd_mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dortanor.zd_mall.R;

public class LoadingDialog extends Dialog {

    private Context mContext;

  public LoadingDialog(Context context) {
    super(context, R.style.loading_dialog);
    mContext=context;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_loading);
    setCanceledOnTouchOutside(false);
  }


}
