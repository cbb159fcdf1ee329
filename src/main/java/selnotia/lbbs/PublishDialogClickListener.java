/*
 * Binds the view of the publish-success dialog: it consumes the intent extra that triggers the
 * dialog, then wires the confirm button to dismiss the dialog instance passed in.
 */
package selnotia.lbbs;

import android.view.View;

import com.eltevio.dgc.widget.AuthPhoneDialog;

import selnotia.coupon.R;

/**
 * 服务发布成功的提示框：点“确定”关闭；提示只显示一次，所以去掉触发它的 extra
 */
class PublishDialogClickListener implements AuthPhoneDialog.ViewListener {

    final LbbsPostViewActivity activity;

    PublishDialogClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(View view, final AuthPhoneDialog dialog) {
        // onStart shows the dialog while the intent carries this extra.
        activity.getIntent().removeExtra("publish_date_service");
        // Only the confirm button is wired; dismiss closes the dialog this view was bound to.
        view.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
