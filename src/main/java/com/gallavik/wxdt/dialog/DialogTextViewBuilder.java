package com.gallavik.wxdt.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gallavik.wxdt.R;

/**
 * Message dialog built by {@link Builder}: title, content, one button or two. Either button
 * dismisses the dialog and then calls oneClick / twoClick. build() creates and shows it.
 */
public class DialogTextViewBuilder extends BaseDialog implements View.OnClickListener {
    private final Builder builder;

    private DialogTextViewBuilder(Builder builder, boolean canceledOnTouchOutside) {
        super(builder.context, R.style.dialogTheme);
        this.builder = builder;
        init(canceledOnTouchOutside);
    }

    private void init(boolean canceledOnTouchOutside) {
        // Back key and outside touches close it only when the builder asked for isCancelable().
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable && canceledOnTouchOutside);
        setContentView(R.layout.dialog_text_view_builder);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the screen width.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvContent = findViewById(R.id.tvContent);
        TextView tvOne = findViewById(R.id.tvOne);
        TextView tvTwo = findViewById(R.id.tvTwo);
        View vButtonDivider = findViewById(R.id.vButtonDivider);

        tvTitle.setText(builder.title);
        tvContent.setText(builder.content);
        if (builder.contentGravity != null) {
            tvContent.setGravity(builder.contentGravity);
        }
        tvOne.setText(builder.oneText);
        tvOne.setOnClickListener(this);
        // The second button and its divider exist only after twoButton().
        if (builder.twoText == null) {
            tvTwo.setVisibility(View.GONE);
            vButtonDivider.setVisibility(View.GONE);
        } else {
            tvTwo.setText(builder.twoText);
            tvTwo.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (builder.listener == null) {
            return;
        }
        if (v.getId() == R.id.tvOne) {
            builder.listener.oneClick();
        } else if (v.getId() == R.id.tvTwo) {
            builder.listener.twoClick();
        }
    }

    public static class Builder {
        private final Context context;
        private final String title;
        private final String content;
        private final String oneText;
        private String twoText;
        private DialogOnClickListener listener;
        private boolean cancelable;
        private Integer contentGravity;

        public Builder(Context context, String title, String content, String oneText) {
            this.context = context;
            this.title = title;
            this.content = content;
            this.oneText = oneText;
        }

        /**
         * Adds the second button (e.g. "取消").
         */
        public Builder twoButton(String twoText) {
            this.twoText = twoText;
            return this;
        }

        public Builder listener(DialogOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Lets the back key close the dialog (without calling the listener).
         */
        public Builder isCancelable() {
            this.cancelable = true;
            return this;
        }

        /**
         * Gravity of the content text, e.g. Gravity.CENTER; start-aligned otherwise.
         */
        public Builder setContentGravity(int gravity) {
            this.contentGravity = gravity;
            return this;
        }

        /**
         * Creates and shows the dialog. canceledOnTouchOutside: an outside touch closes it too
         * (only together with isCancelable()).
         */
        public DialogTextViewBuilder build(boolean canceledOnTouchOutside) {
            DialogTextViewBuilder dialog = new DialogTextViewBuilder(this, canceledOnTouchOutside);
            dialog.show();
            return dialog;
        }
    }

    public interface DialogOnClickListener {
        void oneClick();

        void twoClick();
    }

    /**
     * Listener with empty methods, for callers that override one of them.
     */
    public static class ListenerRealize implements DialogOnClickListener {
        @Override
        public void oneClick() {

        }

        @Override
        public void twoClick() {

        }
    }
}
