/*
 * Runs a question-practice session. It fetches an ordered list of question ids from one of three
 * server queries, chosen by the "from" extra, and looks those ids up in the local database through
 * the PracticeViewModel. Only the missing questions are requested from the server, and they are
 * cached before the pages are built. The ViewPager then gets one page per question, in the
 * server's id order. A parallel answer-card list mirrors the pages and is kept current by EventBus
 * events from the pages. The dialog shows it grouped by question type, submit posts every answer
 * and opens a report screen, and the collection button toggles a flag kept on the id entities.
 */
package com.pelrolio.judicial.activity;

import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.db.PracticeViewModel;
import com.pelrolio.app.entity.practice.PracticeEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.StatusBarUtil;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.QuestionIdsEntity;
import com.pelrolio.judicial.entity.RequestQuestionCollectionEntity;
import com.pelrolio.judicial.entity.RequestQuestionSubmitEntity;
import com.pelrolio.judicial.fragment.PracticeFragment;
import com.pelrolio.judicial.fragment.PracticeMaterialFragment;
import com.pelrolio.judicial.utils.ToastUtils;
import com.pelrolio.library.answercard.AnswerCardEntity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.widgets.Dialog;
import com.pelrolio.library.widgets.XViewPager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionPracticeAvtivity extends BaseActivity implements
        View.OnClickListener, Dialog.DialogAnswerCardClickListener,
        ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys read by getBundleExtras; callers put every value as a String under these
     * keys.
     */
    public static String PAGE_TYPE = "page_type";
    public static String FROM = "from";
    public static String LAW_TYPE = "law_type";
    public static String TYPE = "question_type";
    public static String TYPE_NAME = "type_name";
    public static String YEAR = "year";
    /**
     * pageType "1" shows the answer card with its submit button and lets it open automatically on
     * an end-of-swipe. onActivityResult switches it to "3".
     */
    private String pageType;
    /**
     * from picks the id query in getQuestionIds ("1", "2" or "3") and the submit endpoint in
     * submit ("1" or "3"). With "2", submit builds no client and posts nothing.
     */
    private String from;
    private String lawType;
    private String type;
    private String typeName;
    private String year;
    /**
     * REQUEST_CODE and RESULT_CODE pair the report screen launched in submit with the check in
     * onActivityResult.
     */
    public static int REQUEST_CODE = 1011;
    public static int RESULT_CODE = 1012;
    @BindView(R.id.practice_back)
    ImageView practiceBack;
    @BindView(R.id.practice_error_question_card)
    ImageView practiceErrorQuestionCard;
    @BindView(R.id.practice_viewpager)
    XViewPager practiceViewpager;
    @BindView(R.id.practice_collection)
    ImageView practiceCollection;
    private PracticeViewModel practiceViewModel;
    //是否已经滑动过
    private boolean mIsScrolled;
    /**
     * Index of the page on screen, changed only in onPageSelected. The collection code uses it to
     * index questionIdList, so page order must match that list's order.
     */
    private int currentPage = 0;
    /**
     * Ids in the order the server returned them; this order decides page order. Each entity also
     * carries the question's collection flag (getSc), which setCollection flips in place.
     */
    private ArrayList<QuestionIdsEntity> questionIdList = new ArrayList<>();
    /**
     * Question entities found in the database, with downloaded ones appended by initData. This
     * list is not ordered; initData orders it by questionIdList.
     */
    List<PracticeEntity> localQuestionList = new ArrayList<>();
    /**
     * One card per page, with the same index as the page; event 658 writes the user's answer into
     * it.
     */
    private ArrayList<AnswerCardEntity.Card> answerCardList = new ArrayList<>();
    /**
     * Grouped sections rebuilt by showAnswerCard. They hold the same Card objects as
     * answerCardList, and submit hands them to the report screen.
     */
    ArrayList<AnswerCardEntity> finalCardList = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString gives null for a missing key; TextUtils.equals then matches null to none of
        // the "1"/"2"/"3" options.
        pageType = extras.getString(PAGE_TYPE);
        from = extras.getString(FROM);
        lawType = extras.getString(LAW_TYPE);
        type = extras.getString(TYPE);
        typeName = extras.getString(TYPE_NAME);
        year = extras.getString(YEAR);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_question_practice;
    }

    @Override
    protected void initViewsAndEvents() {
        setSystemBarTintDrawable(getResources().getDrawable(R.color.write));
        StatusBarUtil.StatusBarLightMode(this);
        mToolbar.setVisibility(View.GONE);
        // The view model must exist before getQuestionIds runs, because both the database lookup
        // and the caching of downloaded questions go through it.
        practiceViewModel = ViewModelProviders.of(this).get(PracticeViewModel.class);
        setClick();
        getQuestionIds();
    }

    private void setClick() {
        practiceBack.setOnClickListener(this);
        practiceErrorQuestionCard.setOnClickListener(this);
        practiceCollection.setOnClickListener(this);
        practiceViewpager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.practice_back:
                finish();
                break;
            case R.id.practice_error_question_card:
                // Any pageType other than "1" opens the same card without the submit button.
                if (TextUtils.equals(pageType, "1")) {
                    //答题卡
                    showAnswerCard(true);
                } else {
                    showAnswerCard(false);
                }
                break;
            case R.id.practice_collection:
                setCollection();
                break;
        }
    }

    /**
     * The three branches differ only in the query URL. Each sends major, year, type and the user
     * id, and expects a list of id entities.
     */
    private void getQuestionIds() {
        HttpClient httpClient = null;
        //请求做题题目id
        if (TextUtils.equals(from, "1")) {
            httpClient = new HttpClient.Builder()
                    .tag(TAG_LOG)
                    .url("web/report/reportInfo/selectForJsonResult/99791fd25c2542c4ac2773ad20e7b557.hd")
                    .params("major", lawType)
                    .params("year", year)
                    .params("type", type)
                    .params("userId", AppApplication.getInstance().getUserId_2())
                    .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<QuestionIdsEntity>>>() {
                    }.getType())
                    .build();
        } else if (TextUtils.equals(from, "2")) {
            httpClient = new HttpClient.Builder()
                    .tag(TAG_LOG)
                    .url("web/report/reportInfo/selectForJsonResult/9c0186dbf7d54278b28dd4bdd6bc1148.hd")
                    .params("major", lawType)
                    .params("year", year)
                    .params("type", type)
                    .params("userId", AppApplication.getInstance().getUserId_2())
                    .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<QuestionIdsEntity>>>() {
                    }.getType())
                    .build();
        } else if (TextUtils.equals(from, "3")) {
            //错题
            httpClient = new HttpClient.Builder()
                    .tag(TAG_LOG)
                    .url("web/report/reportInfo/selectForJsonResult/871b1cc29b7848a5850df72907d9acf5.hd")
                    .params("major", lawType)
                    .params("year", year)
                    .params("type", type)
                    .params("userId", AppApplication.getInstance().getUserId_2())
                    .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<QuestionIdsEntity>>>() {
                    }.getType())
                    .build();
        }
        httpClient.post(mContext,
                new OnResultListener<BaseResultEntity<ArrayList<QuestionIdsEntity>>>() {

                    @Override
                    public void onSuccess(BaseResultEntity<ArrayList<QuestionIdsEntity>> result) {
                        if (result != null) {
                            if (CommonUtils.isSuccess(result.getCode())) {
                                // A null result, a failure code or an empty list returns quietly,
                                // leaving the pager with no pages.
                                if (result.getData() != null && result.getData().size() > 0) {
                                    questionIdList.clear();
                                    questionIdList.addAll(result.getData());
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                        // Copies ids in server order, e.g. entities a, b, c give {"a", "b", "c"}.
                        String[] arr = new String[questionIdList.size()];
                        for (int i = 0; i < questionIdList.size(); i++) {
                            arr[i] = questionIdList.get(i).getId();
                        }
                        selectInDataBase(arr);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                    }
                });
    }

    /**
     * Observable.just("") emits once, only to run the database query on the io scheduler. The
     * result is delivered on the main thread, where the lists and views are changed.
     */
    private void selectInDataBase(String[] arr) {
        Observable.just("")
                .map(new Function<String, List<PracticeEntity>>() {
                    @Override
                    public List<PracticeEntity> apply(String s) throws Exception {
                        return practiceViewModel != null
                                ? practiceViewModel.getPracticeQuestionList(arr)
                                : null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PracticeEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<PracticeEntity> mediaHistoryEntities) {
                        //筛选出本地数据库中已有的题目
                        if (mediaHistoryEntities != null && mediaHistoryEntities.size() > 0) {
                            localQuestionList.clear();
                            localQuestionList.addAll(mediaHistoryEntities);
                            //从服务器请求到的所有题目
                            List<QuestionIdsEntity> list = new ArrayList<>(questionIdList);
                            for (Iterator<QuestionIdsEntity> iterator = list.iterator(); iterator.hasNext(); ) {
                                QuestionIdsEntity next = iterator.next();
                                for (int i = 0; i < localQuestionList.size(); i++) {
                                    if (TextUtils.equals(localQuestionList.get(i).getId(), next.getId())) {
                                        // Removing through the iterator avoids the
                                        // ConcurrentModificationException a direct list removal
                                        // would raise during iteration.
                                        iterator.remove();
                                    }
                                }
                            }
                            if (list.size() == 0) {
                                getQuestion(null);
                            } else {
                                StringBuffer ids = new StringBuffer();
                                for (int i = 0; i < list.size(); i++) {
                                    // Each id gets a trailing comma, including the last, e.g.
                                    // "a,c,".
                                    ids.append(list.get(i).getId() + ",");
                                }
                                list.clear();
                                getQuestion(ids.toString());
                            }
                        } else {
                            // Nothing cached, so every server id is requested.
                            StringBuffer ids = new StringBuffer();
                            for (int i = 0; i < questionIdList.size(); i++) {
                                ids.append(questionIdList.get(i).getId() + ",");
                            }
                            getQuestion(ids.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A database error is only shown as a toast; no pages are built.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Null or empty ids means everything was cached, so it goes straight to initData. Otherwise it
     * downloads the listed questions and stores each one through the view model, so the next
     * session finds them in selectInDataBase. An empty or null response builds nothing.
     */
    private void getQuestion(String ids) {
        if (TextUtils.isEmpty(ids)) {
            initData(null);
        } else {
            HttpClient client = new HttpClient.Builder()
                    .url("web/report/reportInfo/selectForJsonResult/ab3947b403824d9a85a0109463198e0e.hd")
                    .params("ids", ids)
                    .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<PracticeEntity>>>() {
                    }.getType())
                    .build();
            client.post(mContext,
                    new OnResultListener<BaseResultEntity<ArrayList<PracticeEntity>>>() {
                        @Override
                        public void onSuccess(BaseResultEntity<ArrayList<PracticeEntity>> arrayListBaseResultEntity) {
                            if (arrayListBaseResultEntity != null
                                    && arrayListBaseResultEntity.getData() != null
                                    && arrayListBaseResultEntity.getData().size() > 0) {
                                //存入数据库
                                ArrayList<PracticeEntity> data = arrayListBaseResultEntity.getData();
                                for (int i = 0; i < data.size(); i++) {
                                    practiceViewModel.updatePracticeQuestionEntity(data.get(i));
                                }
                                initData(data);
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            ToastUtils.showToast(message);
                        }

                        @Override
                        public void onFailure(String message) {
                            ToastUtils.showToast(message);
                        }
                    });
        }
    }

    /**
     * Orders questions by questionIdList, taking the first entity with each id. Ids with no entity
     * are skipped, so the result can be shorter than the id list. Example: ids a, b, c with
     * entities c, a gives a, c.
     */
    private void initData(ArrayList<PracticeEntity> data) {
        //按服务器返回的题目顺序排列
        if (data != null) {
            localQuestionList.addAll(data);
        }
        ArrayList<PracticeEntity> finalList = new ArrayList<>();
        for (int i = 0; i < questionIdList.size(); i++) {
            String id = questionIdList.get(i).getId();
            for (int j = 0; j < localQuestionList.size(); j++) {
                if (TextUtils.equals(id, localQuestionList.get(j).getId())) {
                    finalList.add(localQuestionList.get(j));
                    break;
                }
            }
        }
        // Pages and cards come from the same finalList, so page i and card i describe the same
        // question.
        initFragments(pageType, finalList);
        initAnswerCardData(finalList);
    }


    /**
     * A question with non-empty material gets PracticeMaterialFragment; otherwise it gets
     * PracticeFragment. Each page receives pageType, the question as JSON, the total count as a
     * string and its own index.
     */
    private void initFragments(String pageType, List<PracticeEntity> data) {
        List<BaseLazyFragment> fragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.isEmpty(data.get(i).getMaterial())) {
                PracticeFragment fragment = PracticeFragment.getInstance(pageType, GsonUtils.getJson(data.get(i)), data.size() + "", i);
                fragments.add(fragment);
            } else {
                PracticeMaterialFragment fragment = PracticeMaterialFragment.getInstance(pageType, GsonUtils.getJson(data.get(i)), data.size() + "", i);
                fragments.add(fragment);
            }
        }
        practiceViewpager.setEnableScroll(true);
        // Setting the offscreen limit to the page count keeps every page's fragment alive, so
        // answers entered on a page stay while swiping.
        practiceViewpager.setOffscreenPageLimit(data.size());
        practiceViewpager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragments));
        //初始化收藏
        initFirstCollection();
    }

    /**
     * Card i gets position i, the display number i + 1 (the third question shows "3") and the
     * question's type code, which showAnswerCard groups on.
     */
    private void initAnswerCardData(ArrayList<PracticeEntity> list) {
        answerCardList.clear();
        for (int i = 0; i < list.size(); i++) {
            AnswerCardEntity.Card card = new AnswerCardEntity.Card();
            card.setPosition(i);
            card.setQuestionSort(i + 1 + "");
            card.setQtype(list.get(i).getQType());
            answerCardList.add(card);
        }
    }

    private void initFirstCollection() {
        if (TextUtils.equals(questionIdList.get(0).getSc(), "1")) {
            practiceCollection.setImageResource(R.mipmap.question_is_collection);
        } else {
            practiceCollection.setImageResource(R.mipmap.question_no_collection);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // 657 moves to the next page, 658 records one card's answer state, as the existing
        // comments say.
        switch (eventCenter.getEventCode()) {
            //切换到下一题
            case 657:
                // The event's data must be a Boolean; the cast unboxes it.
                boolean cutCard = (boolean) eventCenter.getData();
                if (cutCard) {
                    int childCount = practiceViewpager.getChildCount();
                    // On the last page there is no next child, so nothing moves.
                    if (currentPage + 1 < childCount) {
                        practiceViewpager.setCurrentItem(currentPage + 1);
                    }
                }
                break;
            //返回答题卡数据
            case 658:
                AnswerCardEntity.Card card = (AnswerCardEntity.Card) eventCenter.getData();
                // Fields are copied into the existing card instead of replacing it, so the same
                // objects held by finalCardList also see the new answer.
                int position = card.getPosition();
                answerCardList.get(position).setUserAnswer(card.getUserAnswer());
                answerCardList.get(position).setRight(card.isRight());
                answerCardList.get(position).setChecked(card.isChecked());
                break;
        }
    }

    /**
     * Rebuilds the sections on each call from answerCardList. Type "1" goes to the single-choice
     * section and any other type to the multiple-choice one. Example: types 1, 2, 1 put positions
     * 0 and 2 in single and 1 in multiple. An empty section is left out.
     */
    private void showAnswerCard(boolean showSubmit) {
        finalCardList.clear();
        ArrayList<AnswerCardEntity.Card> singleQuestions = new ArrayList<>();
        ArrayList<AnswerCardEntity.Card> multipleQuestions = new ArrayList<>();
        for (int i = 0; i < answerCardList.size(); i++) {
            if (TextUtils.equals(answerCardList.get(i).getQtype(), "1")) {
                singleQuestions.add(answerCardList.get(i));
            } else {
                multipleQuestions.add(answerCardList.get(i));
            }
        }
        if (singleQuestions.size() > 0) {
            AnswerCardEntity singleAnswerCardEntity = new AnswerCardEntity();
            singleAnswerCardEntity.setQuestionType("【单选题】");
            singleAnswerCardEntity.setCards(singleQuestions);
            finalCardList.add(singleAnswerCardEntity);
        }
        if (multipleQuestions.size() > 0) {
            AnswerCardEntity multipleAnswerCardEntity = new AnswerCardEntity();
            multipleAnswerCardEntity.setQuestionType("【多选题】");
            multipleAnswerCardEntity.setCards(multipleQuestions);
            finalCardList.add(multipleAnswerCardEntity);
        }
        // This activity is the dialog's listener, so a card tap reaches update and the submit
        // button reaches submit.
        Dialog.ShowAnswerCardDialog(this, showSubmit, finalCardList, this);
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.practice_viewpager);
    }

    /**
     * Jumps without animation to the page of the card tapped in the dialog.
     */
    @Override
    public void update(int position) {
        if (practiceViewpager != null) {
            practiceViewpager.setCurrentItem(position, false);
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    /**
     * The report screen returns with RESULT_CODE and a page position. pageType becomes "3" and is
     * broadcast as event 659 so the pages can change mode, then the pager jumps to that page. From
     * then on the card opens without submit, and the end-of-swipe check no longer opens it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            // Missing extra falls back to page 0.
            int position = data.getIntExtra("position", 0);
            if (practiceViewpager != null) {
                pageType = "3";
                EventBus.getDefault().post(new EventCenter<>(659, pageType));
                practiceViewpager.setCurrentItem(position, false);
            }
        }
    }

    /**
     * Builds one answer per card, taking the id from questionIdList at the same index and sending
     * isRight as "1" or "0". It also counts correct answers: cards right, wrong, right give
     * rightAnswerNum 2.
     */
    @Override
    public void submit() {
        int rightAnswerNum = 0;
        ArrayList<RequestQuestionSubmitEntity.QuestionAnswer> userAnswerList = new ArrayList<>();
        for (int i = 0; i < answerCardList.size(); i++) {
            RequestQuestionSubmitEntity.QuestionAnswer userAnswer = new RequestQuestionSubmitEntity.QuestionAnswer();
            userAnswer.setId(questionIdList.get(i).getId());
            userAnswer.setAnswer(answerCardList.get(i).getUserAnswer());
            if (answerCardList.get(i).isRight()) {
                userAnswer.setIsRight("1");
                rightAnswerNum++;
            } else {
                userAnswer.setIsRight("0");
            }
            userAnswerList.add(userAnswer);
        }
        RequestQuestionSubmitEntity requestEntity = new RequestQuestionSubmitEntity();
        requestEntity.setMajor(lawType);
        requestEntity.setType(type);
        requestEntity.setYear(year);
        requestEntity.setUserAnswers(userAnswerList);
        HttpClient client = null;
        if (TextUtils.equals(from, "1")) {
            client = new HttpClient.Builder()
                    .url("api/other/apptk/sumbitZt")
                    .params("data", GsonUtils.getJson(requestEntity))
                    .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                    }.getType())
                    .build();
        } else if (TextUtils.equals(from, "3")) {
            client = new HttpClient.Builder()
                    .url("api/other/apptk/sumbitError")
                    .params("data", GsonUtils.getJson(requestEntity))
                    .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                    }.getType())
                    .build();
        }
        if (client != null) {
            // The anonymous listener can only read an effectively final local, hence the copy.
            int finalRightAnswerNum = rightAnswerNum;
            client.post(mContext,
                    new OnResultListener<BaseResultEntity<String>>() {
                        @Override
                        public void onSuccess(BaseResultEntity<String> baseResultEntity) {
                            if (CommonUtils.isSuccess(baseResultEntity.getCode())) {
                                //进入答题报告
                                Bundle bundle = new Bundle();
                                bundle.putString(YEAR, year);
                                bundle.putString(TYPE_NAME, typeName);
                                bundle.putInt("rightAnswerNum", finalRightAnswerNum);
                                // finalCardList is as last built by showAnswerCard; because it
                                // shares Card objects with answerCardList, it carries the latest
                                // answers. Its contents must be Serializable for the bundle.
                                bundle.putSerializable("data", finalCardList);
                                // The report screen's answer comes back through onActivityResult.
                                readyGoForResult(QuestionAnswerReportActivity.class, REQUEST_CODE, bundle);
                            } else {
                                ToastUtils.showToast(baseResultEntity.getMessage());
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            ToastUtils.showToast("提交失败，请重新提交");
                        }

                        @Override
                        public void onFailure(String message) {
                            ToastUtils.showToast("提交失败，请重新提交");
                        }
                    });
        }
    }

    private void setCollection() {
        // Guards the index before reading the current question, e.g. before any pages exist.
        if (currentPage >= questionIdList.size()) {
            return;
        }
        // Stays disabled until a callback re-enables it, so overlapping toggles on the same
        // question cannot be sent.
        practiceCollection.setEnabled(false);
        RequestQuestionCollectionEntity entity = new RequestQuestionCollectionEntity();
        // The entity is captured so the reply updates the question that was toggled, even if the
        // user has swiped away meanwhile.
        final QuestionIdsEntity question = questionIdList.get(currentPage);
        entity.setId(question.getId());
        // Asks the server for the opposite of the current flag; the local flag changes only after
        // a successful reply.
        if (TextUtils.equals(question.getSc(), "1")) {
            entity.setSc("0");
        } else {
            entity.setSc("1");
        }
        HttpClient client = new HttpClient.Builder()
                .url("api/other/apptk/sc")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        client.post(mContext,
                new OnResultListener<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> baseResultEntity) {
                        if (CommonUtils.isSuccess(baseResultEntity.getCode())) {
                            ToastUtils.showToast(baseResultEntity.getMessage());
                            // Reference comparison tells whether the toggled question is still on
                            // screen. Example: toggle on page 2, swipe to page 3 before the reply,
                            // and question 2's flag changes while page 3's icon is left alone.
                            boolean shown = question == questionIdList.get(currentPage);
                            if (TextUtils.equals(question.getSc(), "1")) {
                                question.setSc("0");
                                if (shown) {
                                    practiceCollection.setImageResource(R.mipmap.question_no_collection);
                                }
                            } else {
                                question.setSc("1");
                                if (shown) {
                                    practiceCollection.setImageResource(R.mipmap.question_is_collection);
                                }
                            }
                        } else {
                            ToastUtils.showToast(baseResultEntity.getMessage());
                        }
                        // Re-enabled on every outcome, success or not.
                        practiceCollection.setEnabled(true);
                    }

                    @Override
                    public void onError(int code, String message) {
                        practiceCollection.setEnabled(true);
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void onFailure(String message) {
                        practiceCollection.setEnabled(true);
                        ToastUtils.showToast(message);
                    }
                });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Records the new index and refreshes the collection icon from that question's flag.
     */
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        if (TextUtils.equals(questionIdList.get(currentPage).getSc(), "1")) {
            practiceCollection.setImageResource(R.mipmap.question_is_collection);
        } else {
            practiceCollection.setImageResource(R.mipmap.question_no_collection);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // ViewPager scroll states: 0 idle, 1 dragging, 2 settling. mIsScrolled stays false only
        // when a drag ends without settling, as when pulling past an end page. That idle state
        // then opens the card with submit when pageType is "1" and the page is not the first.
        switch (state) {
            // viewPager空闲
            case 0: {
                if (!mIsScrolled) {
                    if (currentPage != 0 && TextUtils.equals(pageType, "1")) {
                        showAnswerCard(true);
                    }
                }
                mIsScrolled = true;
                break;
            }
            case 1: {// viewPager正在被拖动
                mIsScrolled = false;
                break;
            }
            case 2: {// viewPager正在自动滑向目标页
                mIsScrolled = true;
                break;
            }
        }
    }
}
