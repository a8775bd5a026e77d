/*
 * Lists the downloadable PDF materials for one library entry and works out which of them already
 * sit complete in a shared local folder. The list comes from presenter.requestDownloadList, and
 * the view callback getDownloadList receives it. That callback builds one OkDownload task per
 * entry, stores the tasks under this fragment's position, and starts compareFile on a worker
 * thread. compareFile marks an entry finished when the server's content length equals the local
 * file's byte count, and reports back through handler. allClick and someClick switch the adapter
 * between the full network list and the matching local files only. Opening or downloading an item
 * reports a statistic through requestDataNum.
 */
package com.pelrolio.minecomponent.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.activity.MinePDFActivity;
import com.pelrolio.minecomponent.adapter.MineDownloadRecyclerAdapter;
import com.pelrolio.minecomponent.entity.MineDownloadEntity;
import com.pelrolio.minecomponent.entity.MineLibraryEntity;
import com.pelrolio.minecomponent.entity.MineRequestDataNumEntity;
import com.pelrolio.minecomponent.presenter.MineDownloadPresenter;
import com.pelrolio.minecomponent.presenter.impl.MineDownloadPresenterImpl;
import com.pelrolio.minecomponent.view.MineDownLoadView;
import com.pelrolio.minecomponent.widgets.LogDownloadListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, as the adapter's download callback and as an OkDownload
 * all-tasks-ended listener; onDestroyView removes that last listener again.
 */
public class MinePackageDownloadDefaultFragment extends BaseFragment implements MineDownLoadView, MineDownloadRecyclerAdapter.AdapterDownloadListener, XExecutor.OnAllTaskEndListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MineDownloadRecyclerAdapter adapter;
    /**
     * Set to true each time getDownloadList runs.
     */
    private boolean isRequest=false;
    /**
     * 1 while the adapter shows the network list (allClick), 2 while it shows local files
     * (someClick).
     */
    private int dataType=1;
    /**
     * Shared download folder: OkDownload writes here, localFileName confines names to it, and both
     * scans list its files.
     */
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hdfsdownload/";
    private OkDownload okDownload;
    //    存放所有的下载的任务list
    Map<Integer, ArrayList<DownloadTask>> map = new HashMap<>();
    private HttpClient client;
    //    存放单个的下载任务list
    ArrayList<DownloadTask> downloadTasks = new ArrayList<>();
    private MineDownloadPresenter presenter;
    private ArrayList<MineDownloadEntity> list;
    private ImageView noNet;
    private MineLibraryEntity libraryEntity;
    private String type;
    private File filePath;
    private View mNothing;
    //    存放下载
    ArrayList<MineDownloadEntity> downloadList = new ArrayList<>();

    public ImageView getNoNet() {
        return noNet;
    }

    private int position;
    private static final int RC_LOCATION_CONTACTS_PERM = 125;
    /**
     * type must be non-null because equals is called on it; type "3" titles the fragment with the
     * law name only, any other type appends the teacher name.
     */
    public static MinePackageDownloadDefaultFragment getInstance(int position, String type, MineLibraryEntity entity) {
        MinePackageDownloadDefaultFragment fragment = new MinePackageDownloadDefaultFragment();
        if(type.equals("3")){
            fragment.setName(entity.getLawName());
        }else{
            fragment.setName(entity.getLawName()+" "+entity.getTeacherName());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
//        数据
        bundle.putParcelable("MineLibraryEntity", entity);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    //    存放fileList
    ArrayList<File> fileArrayList = new ArrayList<>();

    /**
     * Bound to the looper of the thread that creates the fragment; message 1 follows compareFile
     * and message 2 follows someClick's scan.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
              hideLoading();
              // An empty list hides the RecyclerView and shows the placeholder view instead.
              if(downloadList.size()==0){
                  recyclerView.setVisibility(View.GONE);
                  mNothing.setVisibility(View.VISIBLE);
              }else{
                  recyclerView.setVisibility(View.VISIBLE);
                  mNothing.setVisibility(View.GONE);
              }
                // The adapter gets the entries, the task map and the matched files together.
                adapter.addList(downloadList, map, fileArrayList);

            } else if (msg.what == 2) {
//                获取本地文件
                hideLoading();
                if(fileArrayList.size()==0){
                    recyclerView.setVisibility(View.GONE);
                    mNothing.setVisibility(View.VISIBLE);
                }else{
                    recyclerView.setVisibility(View.VISIBLE);
                    mNothing.setVisibility(View.GONE);
                }
                // Mode 2 shows only the files that passed the size check.
                adapter.setDataType(2, fileArrayList);
            }
        }
    };


    @Override
    protected void onFirstUserVisible() {
        // presenter exists only from first visibility on, so the retry listeners, allClick and the
        // error callbacks depend on this having run.
        presenter = new MineDownloadPresenterImpl(mContext, this);
        requestData();
    }

    private void requestData() {
        if (NetUtils.isNetworkConnected(mContext)) {
            if (refreshLayout != null) {
                // With a zero delay the request still runs on a later pass of the message loop
                // rather than inline; nothing is requested if refreshLayout is still null.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(getResources().getString(R.string.loading), true);
                        downloadList.clear();
                        presenter.requestDownloadList(mContext, libraryEntity.getLawId(), libraryEntity.getTeacherId(), type);
                    }
                }, 0);
            }
        } else {
            // While offline only an error view is shown; its retry requests again only once
            // connected, without clearing downloadList first.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.requestDownloadList(mContext, libraryEntity.getLawId(), libraryEntity.getTeacherId(), type);
                    }

                }
            });

        }

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return refreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Both values come from the Bundle written by getInstance.
        type = getArguments().getString("type");
        position = getArguments().getInt("position");
//      设置map传值的值进行联动
        SharePreferencesUtil.putPreferences("all_yet",1,mContext);
        okDownload = OkDownload.getInstance();
        okDownload.setFolder(path);
        // Caps the download pool at three core threads, so at most three tasks run at once when
        // tasks are queued.
        okDownload.getThreadPool().setCorePoolSize(3);
        okDownload.addOnAllTaskEndListener(this);
        initUi();
        adapter = new MineDownloadRecyclerAdapter(mContext, position,this,this);
        // The adapter starts in state 0 until data arrives.
        adapter.updateData(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                noNet.setVisibility(View.GONE);
                requestData();
                // Finishes the pull gesture immediately, because requestData only posts the
                // request and does not wait for it.
                refreshlayout.finishRefresh();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });
        noNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.isNetworkConnected(mContext)) {
                    noNet.setVisibility(View.GONE);
                    downloadList.clear();
                    presenter.requestDownloadList(mContext, libraryEntity.getLawId(), libraryEntity.getTeacherId(), type);
                }

            }
        });
//        列表布局变化时记录列表已刷新
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                SharePreferencesUtil.putPreferences("RECYCLEOK","1",mContext);
                System.out.println("刷新完成了");
            }
        });

    }

    private void initUi() {
        // Must run after the content view is inflated, since every lookup goes through view.
        libraryEntity = getArguments().getParcelable("MineLibraryEntity");
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.mine_refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mNothing=view.findViewById(R.id.ll_nothing);
        noNet= (ImageView) view.findViewById(R.id.mine_nonet);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_fragment_package_download_default;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    //    我们点击全部切换到获取网络数据的方法中
    public void allClick() {
        System.out.println("点击切换了");
//        重新发送接口
        if (NetUtils.isNetworkConnected(mContext)) {
            if (refreshLayout != null) {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(getResources().getString(R.string.loading), true);
                        downloadList.clear();
                        presenter.requestDownloadList(mContext, libraryEntity.getLawId(), libraryEntity.getTeacherId(), type);
                    }
                }, 0);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        downloadList.clear();
                        presenter.requestDownloadList(mContext, libraryEntity.getLawId(), libraryEntity.getTeacherId(), type);
                    }
                }
            });

        }
        if (isAdded()) {
            dataType=1;
            // Switches the adapter back to the task map that getDownloadList filled.
            adapter.setDataType(1, map);

        }
    }

    /**
     * 获取本地的文件信息
     */
    public void someClick() {
        // Does nothing unless the fragment is attached, so adapter and handler are used only while
        // attached.
        if (isAdded()) {
            dataType=2;
            fileArrayList.clear();
            showLoading("", true);
            System.out.println("点击切换到获取本地的视频文件了");
            // The worker reads its own copy, since a tap on 全部 clears downloadList meanwhile.
            final ArrayList<MineDownloadEntity> entities = new ArrayList<>(downloadList);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<File> files = FileUtils.listFilesInDir(path);
//                    从下载的文件中拿到Title和当前的本地文件名称匹配传给接口
                    for (int j = 0; j < entities.size(); j++) {
                        for (int i = 0; i < files.size(); i++) {
                            File file = files.get(i);
                            String name = entities.get(j).getTitle() + ".pdf";
                            System.out.println("当前文件的名字" + name);
//                            是否一致的
                            if (name.equals(file.getName())) {
//                                存在这个文件了并且在对文件的大小进行比较
                                compareSize(entities.get(j), file);
                            }
                        }
                    }
                    // Sent after every compareSize call, so the add posted for each match is
                    // queued before this message and fileArrayList is complete when it is handled.
                    handler.sendEmptyMessage(2);
                }
            }).start();
        }
    }

    @Override
    public void showException(String msg) {
        // The retry shows the loader again and repeats the same request without clearing
        // downloadList.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(getResources().getString(R.string.loading), true);
                presenter.requestDownloadList(mContext, libraryEntity.getLawId(), libraryEntity.getTeacherId(), type);
            }
        });
    }
    @Override
    public void goDownload(String id, String type) {
        // Starting a download only reports the statistic here; the adapter drives the task itself.
        requestDataNum(id, type);
    }

    @Override
    public void readyDownload(MineDownloadRecyclerAdapter.ViewHolder viewHolder, int position) {
    }

    @Override
    public void openFile(String path, String id, String type) {
        Bundle bundle=new Bundle();
        bundle.putString("path",path);
        readyGo(MinePDFActivity.class,bundle);


//        调取上传统计的数据接口
        requestDataNum(id, type);
    }

    public boolean hasSdcard() {
        // True only when external storage is mounted read-write.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from OkDownload and the adapter, and cancels any statistic request still
        // tagged TAG_LOG.
        okDownload.removeOnAllTaskEndListener(this);
        if (adapter != null) {
            adapter.unRegister();
        }
        if (client != null) {
            client.cancel(TAG_LOG);
        }
    }

    @Override
    public void onAllTaskEnd() {

    }

    @Override
    public void getDownloadList(ArrayList<MineDownloadEntity> entities) {
        isRequest=true;
        downloadList.addAll(entities);
        // Old tasks are dropped so the list holds exactly one task per current entry.
        downloadTasks.clear();
//        设置文件路径在本地的中
        for (int i = 0; i < downloadList.size(); i++) {
//            文件的路径
            MineDownloadEntity downloadEntity = downloadList.get(i);
            // The file name is stored on the entity before any download, so the adapter can locate
            // it.
            String localName = localFileName(downloadEntity.getTitle());
            downloadEntity.setFilePath(localName);
            GetRequest<File> request = OkGo.get(downloadEntity.getDownLoadUrl());
            // Tasks are tagged by title plus URL, saved, and written to path under the confined
            // local name.
            DownloadTask task = OkDownload.request(downloadEntity.getTitle() + downloadEntity.getDownLoadUrl(), request)
                    .folder(path)
                    .fileName(localName)
                    .save()
                    .register(new LogDownloadListener());
            downloadTasks.add(task);
        }
        //将所有的任务添加到Map集合中
        map.put(position, downloadTasks);
//        获取目录是否存在
        File fileDir = new File(Environment.getExternalStorageDirectory(), "hdfsdownload");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        } else {
            if (fileDir.isDirectory()) {

            } else {
                if (fileDir.canWrite()) {
                    fileDir.delete();
                    fileDir.mkdirs();
                }
            }
        }
        //            文件比较内部是否一样大
        fileArrayList.clear();
        compareFile(new ArrayList<>(downloadList));
    }

    /**
     * Returns title + ".pdf" only if it resolves inside the folder; "notes" gives "notes.pdf",
     * while "a/../../x" resolves outside and falls back to the last component "x.pdf", as does any
     * IOException.
     */
    private String localFileName(String title) {
        String name = title + ".pdf";
        try {
            File base = new File(path).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            if (target.getPath().startsWith(base.getPath() + File.separator)) {
                return name;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new File(name).getName();
    }

    /**
     * The worker thread does disk and network I/O off the caller's thread and reports through
     * handler message 1.
     */
    private void compareFile(final ArrayList<MineDownloadEntity> entities) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<File> files = FileUtils.listFilesInDir(path);
//                从下载的文件中拿到Title和当前的本地文件名称匹配传给接口
                for (int j = 0; j < entities.size(); j++) {
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        String name = entities.get(j).getTitle() + ".pdf";
                        System.out.println("本地文件的名字是" + name);
                        // Matches only when the expected name equals the file's name.
                        if (name.equals(file.getName())) {
                            MineDownloadEntity entity = entities.get(j);
                            compareSize(entity, file.getAbsoluteFile());
                        }
                    }
                }
                handler.sendEmptyMessage(1);
            }
        }).start();
    }
    /**
     * Two calls do the comparison: getContentLength returns an int and -1 when the server sends no
     * length, and available() is taken as the local size. A server length of 204800 against a
     * local 204800 marks the entry finished, while a partial 102400 leaves it unfinished. A
     * missing length of -1 never matches.
     */
    private void compareSize(MineDownloadEntity entity, final File file) {
        try {
            URL url = new URL(entity.getDownLoadUrl());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            long length;
            long size;
            try {
                // Reading the content length is what opens the connection; failures land in the
                // IOException branch and leave the entity unchanged.
                length = conn.getContentLength();
                FileInputStream fis = new FileInputStream(file);
                try {
                    size = fis.available();
                } finally {
                    fis.close();
                }
            } finally {
                // The connection is released even if opening the local file throws.
                conn.disconnect();
            }
            if (length == size) {
                entity.setFinish(true);
                // The absolute path replaces the bare name stored earlier by getDownloadList.
                entity.setFilePath(file.getAbsolutePath());
                // Added on the handler's thread, where the list is cleared and read, ahead of
                // the message that the scan sends when it ends.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        fileArrayList.add(file);
                    }
                });
            }
            // Logged for every compared file, whether or not the sizes matched.
            TLog.i("FileInputStream", length + "---" + size);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * 做下载数据统计的接口
     */
    private void requestDataNum(String id, String type) {
        MineRequestDataNumEntity entity = new MineRequestDataNumEntity();
        entity.setId(id);
        entity.setServiceType(type);
        // Each call replaces the client field, so onDestroyView can cancel only the latest one by
        // its tag.
        client = new HttpClient.Builder().url("api/center/myLibraryMaterial/" + "MY_11")
                .tag(TAG_LOG)
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType()).build();
        // All three outcomes only print; the UI is never updated from the statistic result.
        client.post(mContext, new OnResultListener<BaseResultEntity<String>>() {


            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                System.out.println("下载成功");
            }

            @Override
            public void onError(int code, String message) {
                System.out.println("下载失败");
            }

            @Override
            public void onFailure(String message) {
                System.out.println("下载失败");
            }
        });
    }

    @Override
    public void showError(String msg) {
        // Same retry as showException: show the loader and request the list again.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(getResources().getString(R.string.loading), true);
                presenter.requestDownloadList(mContext, libraryEntity.getLawId(), libraryEntity.getTeacherId(), type);
            }
        });
    }
}
