/*
 * Static builders for AlertDialogs, each shown at once and reporting the user's choice through a
 * small callback interface. Simple prompts use the builder's message, item or single-choice lists.
 * Richer dialogs build a padded vertical LinearLayout with column, then add fields, check boxes
 * and radio rows through the private helpers before passing it to setView. SPEEDS is shared by the
 * speed dialog and the settings dialog, which both label each value with an x suffix; the settings
 * dialog parses that label back into a float.
 */
package com.pelrolio.library.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.library.answercard.AnswerCardEntity;
import com.pelrolio.library.answercard.AnswerCardRvAdapter;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;

import java.util.ArrayList;

/**
 * The app's dialogs: confirmations, lists, payment and line choices, the answer card and the
 * player settings. Each one reports the user's choice to the listener passed in.
 */
public class Dialog {

    /**
     * Playback speeds offered; index 1, which is 1.0, is the fallback when the given speed is not
     * in the list.
     */
    private static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    /**
     * Message with 取消 / 确定.
     */
    public static void showSelectDialog(Context context, String msg, DialogClickListener listener) {
        showSelectDialog(context, null, msg, listener);
    }

    public static void showSelectDialog(Context context, String title, String msg, final DialogClickListener listener) {
        // The listener is called without a null check, so it must be given; each button also
        // closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton("取消", (d, w) -> listener.cancel())
                .setPositiveButton("确定", (d, w) -> listener.confirm())
                .show();
    }

    /**
     * Message with one 确定 button; the listener gets the message back.
     */
    public static void showSingleConfirm(Context context, final String msg, final DialogConfirmClickListener listener) {
        // The message itself is handed back, so one listener can tell several notices apart.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", (d, w) -> listener.confirm(msg))
                .show();
    }

    /**
     * Same dialog as showSingleConfirm, but it reports through DialogItemClickListener.
     */
    public static void showAffirmDialog(Context context, final String msg, final DialogItemClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", (d, w) -> listener.confirm(msg))
                .show();
    }

    /**
     * A titled list; the tapped item's text goes to the listener.
     */
    public static void showListDialog(Context context, String title, final String[] items, final DialogItemClickListener listener) {
        // which indexes items, so the listener gets the label as shown. 取消 has a null listener and
        // only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (d, which) -> listener.confirm(items[which]))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The release notes with 立即更新; a forced update cannot be put off or dismissed.
     */
    public static void ShowUpdateVersionDialog(Context context, String remarks, final DialogClickListener listener, boolean force) {
        // With force, setCancelable(false) stops back presses and outside taps from closing the
        // dialog, and no second button is added, so 立即更新 is the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(remarks)
                .setCancelable(!force)
                .setPositiveButton("立即更新", (d, w) -> listener.confirm());
        if (!force) {
            builder.setNegativeButton("以后再说", (d, w) -> listener.cancel());
        }
        builder.show();
    }

    /**
     * A notice the user must answer. type 1 offers only 我知道了, any other type also 取消.
     */
    public static void ShowPadDialog(Context context, String msg, final DialogClickListener listener, int type) {
        // Never cancelable, so the dialog can only be closed through a button and its callback.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("我知道了", (d, w) -> listener.confirm());
        if (type != 1) {
            builder.setNegativeButton("取消", (d, w) -> listener.cancel());
        }
        builder.show();
    }

    /**
     * The amount and the payment channels; the chosen one ("支付宝" or "微信") goes to the listener.
     */
    public static void ShowPayDialog(Context context, String money, final DialogPayClickListener listener) {
        final String[] channels = {"支付宝", "微信"};
        // channels[which] maps the tapped row back to its label. cancle is called only from the
        // button, not when the dialog is dismissed another way.
        new AlertDialog.Builder(context)
                .setTitle("支付金额 ¥" + money)
                .setItems(channels, (d, which) -> listener.confirm(channels[which]))
                .setNegativeButton("取消", (d, w) -> listener.cancle())
                .show();
    }

    /**
     * Live line choice: "1" for the app line, "2" for the web line.
     */
    public static void ShowChoiceLineDialog(Context context, final DialogChoiceLineClickListener listener) {
        // which is 0-based, so the first row yields "1" and the second "2".
        new AlertDialog.Builder(context)
                .setTitle("请选择线路")
                .setItems(new String[]{"线路一", "线路二"}, (d, which) -> listener.confirm(String.valueOf(which + 1)))
                .setNegativeButton("取消", (d, w) -> listener.cancle())
                .show();
    }

    public static void ShowSpeedDialog(Activity activity, float defaultSpeed, final DialogSpeedClickListener listener) {
        String[] labels = new String[SPEEDS.length];
        // Defaults to index 1 (1.0x) unless defaultSpeed equals an entry exactly.
        int checked = 1;
        for (int i = 0; i < SPEEDS.length; i++) {
            // Float concatenation gives labels such as "0.75x" and "1.0x".
            labels[i] = SPEEDS[i] + "x";
            if (SPEEDS[i] == defaultSpeed) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("播放速度")
                .setSingleChoiceItems(labels, checked, (d, which) -> {
                    listener.confirm(SPEEDS[which]);
                    d.dismiss();
                })
                .show();
    }

    /**
     * The prize won: its picture and name.
     */
    public static void showCouponDialog(Activity activity, String imageUrl, String prizeName, final DialogCouponClickListener listener) {
        LinearLayout content = column(activity);
        ImageView image = new ImageView(activity);
        // 120dp converted to pixels, for a square picture.
        int size = DensityUtils.dip2px(activity, 120);
        content.addView(image, new LinearLayout.LayoutParams(size, size));
        GlideUtils.imageLoader(activity, imageUrl, image);
        TextView name = new TextView(activity);
        name.setText(prizeName);
        content.addView(name);
        new AlertDialog.Builder(activity)
                .setTitle("恭喜您获得")
                .setView(content)
                .setPositiveButton("确定", (d, w) -> listener.confirm())
                .show();
    }

    public static void showGroupDialog(Activity activity, final DialogCouponClickListener listener) {
        // 取消 has no listener, so only 加入 reaches the callback.
        new AlertDialog.Builder(activity)
                .setTitle("加入学习群")
                .setMessage("和同学一起备考，交流学习心得")
                .setNegativeButton("取消", null)
                .setPositiveButton("加入", (d, w) -> listener.confirm())
                .show();
    }

    /**
     * Asks for the size details of a clothing prize. 确定 is taken only with all fields filled.
     */
    public static void showInfoDialog(Activity activity, final String type, final int id, final String name,
                                      final String ifPrizeId, final DialogClothesClickListener listener) {
        // The form: two gender radio buttons in a row, then the height and weight number fields.
        LinearLayout content = column(activity);
        final RadioGroup gender = new RadioGroup(activity);
        gender.setOrientation(RadioGroup.HORIZONTAL);
        for (String label : new String[]{"男", "女"}) {
            RadioButton button = new RadioButton(activity);
            button.setText(label);
            gender.addView(button);
        }
        content.addView(gender);
        final EditText stature = field(activity, content, "身高(cm)");
        final EditText weight = field(activity, content, "体重(kg)");
        // The positive button gets a null listener here and its real one after show, because
        // getButton returns the button only once the dialog is shown. With the listener replaced
        // this way, a click no longer closes the dialog by itself.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(name)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .show();
        // Reads the form only on click; trimming rejects fields that hold nothing but spaces.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            int checked = gender.getCheckedRadioButtonId();
            String height = stature.getText().toString().trim();
            String kg = weight.getText().toString().trim();
            // Any missing answer leaves the dialog open without telling the listener; -1 is what
            // getCheckedRadioButtonId returns when nothing is checked.
            if (checked == -1 || height.isEmpty() || kg.isEmpty()) {
                return;
            }
            // The gender passed on is the button's label, not an index.
            String sex = ((RadioButton) gender.findViewById(checked)).getText().toString();
            dialog.dismiss();
            listener.confirm(type, sex, height, kg, id, name, ifPrizeId);
        });
    }

    /**
     * Share targets; the listener gets the platform name of the share SDK.
     */
    public static void showShareDialog(Activity activity, final DialogCertificateClickListener listener) {
        // platforms runs parallel to the visible labels, so which picks the name at the same
        // index.
        final String[] platforms = {"WEIXIN", "WEIXIN_CIRCLE", "QQ"};
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(new String[]{"微信好友", "朋友圈", "QQ"}, (d, which) -> listener.share(platforms[which]))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The answer card: one row per question type. Tapping a number jumps to that question and
     * closes the card; with showSubmit the card also offers handing in.
     */
    public static void ShowAnswerCardDialog(Activity activity, boolean showSubmit, ArrayList<AnswerCardEntity> cardList,
                                            final DialogAnswerCardClickListener listener) {
        LinearLayout content = column(activity);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        content.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Without showSubmit the card has no button and closes only through back or an outside
        // tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("答题卡").setView(content);
        if (showSubmit) {
            builder.setPositiveButton("交卷", (d, w) -> listener.submit());
        }
        // The dialog is shown before the adapter is built because the item callback must dismiss
        // this instance.
        final AlertDialog dialog = builder.show();
        // A tapped question closes the card first, then reports its position.
        AnswerCardRvAdapter adapter = new AnswerCardRvAdapter(cardList, position -> {
            dialog.dismiss();
            listener.update(position);
        });
        adapter.setContext(activity);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Player settings: speed, and each optional part the flags switch on. Every change goes to the
     * listener at once; closing the dialog calls onDismiss.
     */
    public static void showVideoSettingDialog(Context context, boolean showTiming, boolean showAutoPlay, boolean showAutoRotate,
                                              boolean showSkip, float defaultSpeed, String timingStatus,
                                              final DialogVideoSettingClickListener listener, boolean showDefinition,
                                              String definitionStatus) {
        LinearLayout content = column(context);
        String[] speedLabels = new String[SPEEDS.length];
        for (int i = 0; i < SPEEDS.length; i++) {
            speedLabels[i] = SPEEDS[i] + "x";
        }
        // Same matching as ShowSpeedDialog: an exact match picks the index, otherwise 1.0x is
        // pre-checked.
        int speedIndex = 1;
        for (int i = 0; i < SPEEDS.length; i++) {
            if (SPEEDS[i] == defaultSpeed) {
                speedIndex = i;
            }
        }
        // The label is parsed back by dropping its trailing x, so "1.25x" gives 1.25f.
        choices(context, content, "倍速", speedLabels, speedLabels[speedIndex], text ->
                listener.onSpeedChanged(Float.parseFloat(text.substring(0, text.length() - 1))));
        if (showTiming) {
            // A null status checks 不开启; a status not among the labels leaves every button
            // unchecked.
            choices(context, content, "定时关闭", new String[]{"不开启", "播完当前", "15分钟", "30分钟", "60分钟"},
                    timingStatus == null ? "不开启" : timingStatus, listener::onTimingChanged);
        }
        if (showDefinition) {
            choices(context, content, "清晰度", new String[]{"标清", "高清"},
                    definitionStatus == null ? "标清" : definitionStatus, listener::onDefinitionChanged);
        }
        if (showAutoPlay) {
            // Starts unchecked; the listener hears only later changes.
            CheckBox box = check(context, content, "自动连播", false);
            box.setOnCheckedChangeListener((b, checked) -> listener.onContinuityChanged(checked));
        }
        if (showAutoRotate) {
            // Reads the stored auto_rotate value, passing true as the default, to pre-check the
            // box. This dialog reports changes to the listener but does not write them back.
            boolean rotate = SharePreferencesUtil.getPreferences("auto_rotate", true, context);
            CheckBox box = check(context, content, "自动旋转", rotate);
            box.setOnCheckedChangeListener((b, checked) -> listener.onAutoRotateChanged(checked));
        }
        if (showSkip) {
            CheckBox box = check(context, content, "跳过片头", false);
            box.setOnCheckedChangeListener((b, checked) -> listener.onSkipChange(checked));
        }
        // There are no buttons, so onDismiss is the one signal that the user has finished; it
        // fires however the dialog closes.
        new AlertDialog.Builder(context)
                .setTitle("设置")
                .setView(content)
                .setOnDismissListener(d -> listener.onDismiss())
                .show();
    }

    /**
     * Vertical container with 16dp of padding, converted to pixels, on every side; shared by the
     * custom-view dialogs.
     */
    private static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dip2px(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        return layout;
    }

    private static EditText field(Context context, LinearLayout parent, String hint) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        // Number-class input, so the height and weight fields take digits.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        parent.addView(editText);
        return editText;
    }

    private static CheckBox check(Context context, LinearLayout parent, String label, boolean checked) {
        CheckBox box = new CheckBox(context);
        box.setText(label);
        box.setChecked(checked);
        parent.addView(box);
        return box;
    }

    /**
     * Callback for choices; it receives the text of the radio button just checked.
     */
    private interface Choice {
        void chosen(String text);
    }

    /**
     * A titled row of radio buttons, one per label, with the current one checked.
     */
    private static void choices(Context context, LinearLayout parent, String title, String[] labels, String current,
                                final Choice choice) {
        TextView titleView = new TextView(context);
        titleView.setText(title);
        parent.addView(titleView);
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        for (String label : labels) {
            RadioButton button = new RadioButton(context);
            // Each button needs a unique id, since the group reports checks by id and findViewById
            // maps that id back to the button.
            button.setId(View.generateViewId());
            button.setText(label);
            group.addView(button);
            if (label.equals(current)) {
                button.setChecked(true);
            }
        }
        // Set only after the buttons are added and the current one is checked, so that initial
        // check is not reported. Later checks pass the checked button's label to the callback.
        group.setOnCheckedChangeListener((g, checkedId) ->
                choice.chosen(((Button) g.findViewById(checkedId)).getText().toString()));
        parent.addView(group);
    }

    public interface DialogClickListener {
        void confirm();

        void cancel();
    }

    public interface DialogItemClickListener {
        void confirm(String result);
    }

    public interface DialogConfirmClickListener {
        void confirm(String result);
    }

    public interface DialogPayClickListener {
        void confirm(String result);

        /**
         * Called only from the 取消 button.
         */
        void cancle();
    }

    public interface DialogChoiceLineClickListener {
        void confirm(String result);

        void cancle();
    }

    public interface DialogCouponClickListener {
        void confirm();
    }

    public interface DialogClothesClickListener {
        /**
         * gender is the radio label, and stature and weight are the trimmed typed text; the other
         * values are passed through unchanged from showInfoDialog.
         */
        void confirm(String type, String gender, String stature, String weight, int id, String name, String ifPrizeId);
    }

    public interface DialogCertificateClickListener {
        void share(String platformName);
    }

    public interface DialogSpeedClickListener {
        void confirm(float speed);
    }

    public interface DialogAnswerCardClickListener {
        /**
         * position is the value the answer card adapter reports for the tapped question.
         */
        void update(int position);

        void submit();
    }

    public interface DialogVideoSettingClickListener {
        void onSpeedChanged(float speed);

        void onTimingChanged(String timingStatus);

        void onContinuityChanged(boolean isContinuity);

        void onDefinitionChanged(String definitionStatus);

        void onAutoRotateChanged(boolean isAutoRotate);

        void onSkipChange(boolean isSkip);

        /**
         * Called once the settings dialog closes, however it closes.
         */
        void onDismiss();
    }
}
