/*
 * A form screen for sending a question about one library item to its teacher. The library entity
 * and a service type come in through the fragment arguments. Two checkboxes show or hide the book
 * and courseware sections and set matching "1"/"0" flags. The submit button checks the fields in
 * order, then posts the form as JSON. On a success code the form is cleared and a modal dialog
 * appears, and its button makes the parent fragment change item.
 */
package com.pelrolio.minecomponent.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineLibraryEntity;
import com.pelrolio.minecomponent.entity.MineRequestQuestionEntity;

/**
 * Loading overlays target frameLayout, which getLoadingTargetView returns; it stays null until
 * initUi runs.
 */
public class MinePackageAnswerQuestionFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvName;
    private EditText etPoint, etBook, etClass, etQuestion;
    private CheckBox bookCheckBox, classesCheckBox;
    /**
     * These stay "1" until a checkbox fires a change. Only an actual toggle rewrites them, so they
     * do not read the checkboxes' starting state.
     */
    private String book = "1";
    private String course = "1";
    private MineLibraryEntity libraryEntity;
    private FrameLayout frameLayout;
    private String name;
    private Button mBtSubmint;
    private LinearLayout bookLL;
    private LinearLayout classLL;
    private String type;

    /**
     * Type and entity go into the argument Bundle, where getTeacher reads them back. The name is
     * set on the instance directly instead.
     */
    public static MinePackageAnswerQuestionFragment getInstance(String type, String name, MineLibraryEntity libraryEntity) {
        MinePackageAnswerQuestionFragment f = new MinePackageAnswerQuestionFragment();
        f.setName(name);
        Bundle args = new Bundle();
        args.putParcelable("MineLibraryEntity", libraryEntity);
        args.putString("type", type);
        f.setArguments(args);
        return f;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected View getLoadingTargetView() {
        return frameLayout;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // getTeacher must run first, because initUi reads libraryEntity.getLawName() right away.
        getTeacher();
        initUi();
    }

    private void getTeacher() {
        libraryEntity = getArguments().getParcelable("MineLibraryEntity");
        type = getArguments().getString("type");
    }

    private void initUi() {
        frameLayout = view.findViewById(R.id.frameLayout);
        bookCheckBox = view.findViewById(R.id.book_checkbox);
        classesCheckBox = view.findViewById(R.id.classes_checkbox);

        bookLL = view.findViewById(R.id.mine_rl_book);
        classLL = view.findViewById(R.id.mine_ll_class);

        tvName = view.findViewById(R.id.mine_tv_name);

        etPoint = view.findViewById(R.id.mine_et_point);
        etBook = view.findViewById(R.id.mine_et_book);
        etClass = view.findViewById(R.id.mine_et_class);
        etQuestion = view.findViewById(R.id.mine_et_question);
        mBtSubmint = view.findViewById(R.id.mine_bt);

        tvName.setText(libraryEntity.getLawName());

        TextView tvInfo = view.findViewById(R.id.mine_tv_info);
        String one = getString(R.string.mine_answer_info_first);
        String two = getString(R.string.mine_answer_info_second);
        String str = one + two;
        // Only the second string is coloured: the span runs from one.length() to the end.
        // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either edge does not take the colour.
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#0084ff")), one.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(style);

        mBtSubmint.setOnClickListener(this);
        setBookAndClassCheckBoxListener();
    }

    /**
     * Each checkbox drives its own section's visibility and the flag sent as book or course.
     * Unchecking hides the section with GONE, so it takes no space, and sends "0".
     */
    private void setBookAndClassCheckBoxListener() {
        bookCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bookLL.setVisibility(View.VISIBLE);
                    book = "1";
                } else {
                    bookLL.setVisibility(View.GONE);
                    book = "0";
                }
            }
        });
        classesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    classLL.setVisibility(View.VISIBLE);
                    course = "1";
                } else {
                    classLL.setVisibility(View.GONE);
                    course = "0";
                }
            }
        });

    }

    public MinePackageAnswerQuestionFragment() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_fragment_package_answer_question;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Fields are checked in a fixed order, and only the first failure shows a toast. Book and
        // courseware details are required only while their checkbox is ticked. The knowledge point
        // and question details are always required.
        if (v.getId() == R.id.mine_bt) {
            String point = etPoint.getText().toString().trim();
            String bookDetails = etBook.getText().toString().trim();
            String classDetails = etClass.getText().toString().trim();
            String questionDetails = etQuestion.getText().toString().trim();

            if (TextUtils.isEmpty(point)) {
                showToast("疑问知识点未填写");
            } else if (bookCheckBox.isChecked() && TextUtils.isEmpty(bookDetails)) {
                showToast("对应书籍信息未填写");
            } else if (classesCheckBox.isChecked() && TextUtils.isEmpty(classDetails)) {
                showToast("课件信息未填写");
            } else if (TextUtils.isEmpty(questionDetails)) {
                showToast("问题详情信息未填写");
            } else {
                // Only the trimmed point is passed along. The other fields are read again inside
                // submit.
                submit(point);
            }
        }
    }

    private void submit(String point) {
        MineRequestQuestionEntity entity = new MineRequestQuestionEntity();
        // The details and content are taken from the EditTexts untrimmed, while the title uses the
        // trimmed point. The flags book and course reflect the last checkbox toggles.
        entity.setUserId(AppApplication.getInstance().getUserId_2());
        entity.setTeacherId(libraryEntity.getTeacherId());
        entity.setTitle(point);
        entity.setBook(book);
        entity.setBook_details(etBook.getText().toString());
        entity.setCourse(course);
        entity.setCourse_details(etClass.getText().toString());
        entity.setContent(etQuestion.getText().toString());
        entity.setLawId(libraryEntity.getLawId());
        entity.setServiceType(type);

        // The button stays disabled while the request is in flight, which blocks repeat
        // submissions. onSuccess, onError and onFailure each re-enable it, so every outcome gives
        // it back.
        mBtSubmint.setEnabled(false);

        // The entity is serialised by GsonUtils into a single "data" parameter. The reply is
        // parsed as BaseResultEntity<String>, and only its code is inspected.
        HttpClient client = new HttpClient.Builder()
                .tag(TAG_LOG)
                .url("api/center/myLibraryQuestion/MY_7")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3,
                        new TypeToken<BaseResultEntity<String>>() {
                        }.getType()).build();

        client.post(mContext, new OnResultListener<BaseResultEntity<String>>() {

            @Override
            public void onSuccess(BaseResultEntity<String> data) {
                mBtSubmint.setEnabled(true);
                hideLoading();
                // Fields are cleared and the dialog shown only for a success code. A null body or
                // a failure code leaves the form as it was and shows an error toast.
                if (data != null && CommonUtils.isSuccess(data.getCode())) {
                    etPoint.setText("");
                    etBook.setText("");
                    etClass.setText("");
                    etQuestion.setText("");
                    hideInputMethod();
                    final Dialog mDialog = new Dialog(getContext(), com.pelrolio.library.R.style.DialogStyle);
                    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    View dialogView = inflater.inflate(R.layout.mine_questions_dialog, null);
                    // The dialog is made non-cancelable below, so this button is the only way to
                    // close it. It also switches the parent's item. The parent must be a
                    // MinePackageAnswerDefaultFragment, or the cast throws ClassCastException.
                    dialogView.findViewById(R.id.mine_questions_ceart).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            MinePackageAnswerDefaultFragment f = (MinePackageAnswerDefaultFragment) getParentFragment();
                            f.changeItem();
                        }
                    });
                    mDialog.setContentView(dialogView);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = mDialog.getWindow();
                    lp.copyFrom(window.getAttributes());
                    //宽高可设置具体大小
                    float density = getContext().getResources().getDisplayMetrics().density;
                    // Converts 300 dp to pixels, with +0.5f rounding to the nearest pixel. For
                    // example, density 2.75 gives 825.5, which casts to 825. Density 2.0 gives
                    // 600.5, which casts to 600.
                    int dialogWidth = (int) (300.0f * density + 0.5f);
                    lp.width = dialogWidth;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // The layout params are applied after show(), once the dialog's window is
                    // displayed, so the fixed width and wrap-content height take effect.
                    mDialog.show();
                    window.setAttributes(lp);
                    mDialog.setCancelable(false);

                } else {
                    // A null body and a non-success code both end here. The typed text is kept, so
                    // the user can resubmit.
                    showToast(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            // Transport or parse errors get the same friendly message as a failure code. errorType
            // and message are not shown to the user.
            @Override
            public void onError(int errorType, String message) {
                mBtSubmint.setEnabled(true);
                hideLoading();
                showToast(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String errorMessage) {
                // This mirrors onError: the button is re-enabled, loading is hidden, and the form
                // is left intact.
                mBtSubmint.setEnabled(true);
                hideLoading();
                showToast(mContext.getString(R.string.common_error_friendly_msg));
            }
        });

    }


}
