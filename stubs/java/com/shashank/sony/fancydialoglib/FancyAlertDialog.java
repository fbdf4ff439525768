/*
 * Stand-in for com.shashank.sony.fancydialoglib.FancyAlertDialog (the FancyAlertDialog library),
 * which is not available here. A builder for a plain android.app.AlertDialog with a coloured
 * header (title, icon), a message and two coloured buttons. A button calls its listener with the
 * dialog; the dialog closes after either button, also when no listener was set.
 */
package com.shashank.sony.fancydialoglib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class FancyAlertDialog {

    public interface FancyAlertDialogListener {
        void onClick(Dialog dialog);
    }

    private final AlertDialog dialog;

    private FancyAlertDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private String positiveText = "Ok";
        private String negativeText = "Cancel";
        private int backgroundColor = Color.TRANSPARENT;
        private int positiveBackground = Color.TRANSPARENT;
        private int negativeBackground = Color.TRANSPARENT;
        private Animation animation = Animation.POP;
        private boolean cancellable = true;
        private int icon;
        private FancyAlertDialogListener positiveListener;
        private FancyAlertDialogListener negativeListener;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public static Builder with(Activity activity) {
            return new Builder(activity);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The colour of the header behind the title and icon.
         */
        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setPositiveBtnText(String text) {
            positiveText = text;
            return this;
        }

        public Builder setNegativeBtnText(String text) {
            negativeText = text;
            return this;
        }

        public Builder setPositiveBtnBackground(int color) {
            positiveBackground = color;
            return this;
        }

        public Builder setNegativeBtnBackground(int color) {
            negativeBackground = color;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            this.animation = animation;
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        /**
         * The icon shows only when visibility is View.VISIBLE.
         */
        public Builder setIcon(int iconRes, int visibility) {
            icon = visibility == View.VISIBLE ? iconRes : 0;
            return this;
        }

        public Builder onPositiveClicked(FancyAlertDialogListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder onNegativeClicked(FancyAlertDialogListener listener) {
            negativeListener = listener;
            return this;
        }

        public FancyAlertDialog build() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancellable);
            if (icon != 0) {
                builder.setIcon(icon);
            }
            builder.setPositiveButton(positiveText, clickWith(positiveListener));
            builder.setNegativeButton(negativeText, clickWith(negativeListener));
            AlertDialog alert = builder.create();
            alert.setCanceledOnTouchOutside(cancellable);
            if (alert.getWindow() != null) {
                alert.getWindow().setWindowAnimations(animation.style);
            }
            alert.setOnShowListener(d -> paint(alert));
            return new FancyAlertDialog(alert);
        }

        private static DialogInterface.OnClickListener clickWith(FancyAlertDialogListener listener) {
            return (d, which) -> {
                if (listener != null) {
                    listener.onClick((Dialog) d);
                }
            };
        }

        private void paint(AlertDialog alert) {
            paintButton(alert.getButton(DialogInterface.BUTTON_POSITIVE), positiveBackground);
            paintButton(alert.getButton(DialogInterface.BUTTON_NEGATIVE), negativeBackground);
            if (backgroundColor == Color.TRANSPARENT) {
                return;
            }
            // Unlike the library, which inflates its own dialog layout with a coloured header,
            // this stub reuses the platform alert layout and finds its header and title by
            // resource name; where a device's layout lacks those ids, the header keeps its default
            // colour.
            View header = findAndroidView(alert, "topPanel");
            if (header != null) {
                header.setBackgroundColor(backgroundColor);
            }
            View titleView = findAndroidView(alert, "alertTitle");
            if (titleView instanceof TextView) {
                ((TextView) titleView).setTextColor(readableOn(backgroundColor));
            }
        }

        // The platform's alert layout names its header and title views with these ids.
        private static View findAndroidView(AlertDialog alert, String name) {
            int id = alert.getContext().getResources().getIdentifier(name, "id", "android");
            return id == 0 ? null : alert.findViewById(id);
        }

        private static void paintButton(Button button, int color) {
            if (button != null && color != Color.TRANSPARENT) {
                button.setBackgroundColor(color);
                button.setTextColor(readableOn(color));
            }
        }

        private static int readableOn(int color) {
            int light = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
            return light > 150 ? Color.BLACK : Color.WHITE;
        }
    }
}
