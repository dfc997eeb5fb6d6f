/*
 * Drives a home screen made of three parts: a rotating poster banner built from the cached user
 * info in CommNames, a grid of news items fetched over HTTP, and five entry panels that open other
 * screens or the account-opening flow. initView wires the throttled panel clicks and starts the
 * news request. initData fills the banner lists and creates the grid adapter. The HTTP callback
 * hands the parsed response to uiHandler with what 1, which replaces both the data list and the
 * adapter's contents. Account opening runs from a dialog into open, which asks
 * ManagerUtil.getCfmmcUrl for a target and picks an activity from the returned flag.
 */
package com.dorletor.guoyuanaccountopening.ui.fragment.contentimpl.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cfmmc.app.cfmmckh.activity.CfmmcMainActivity;
import com.cfmmc.app.cfmmckh.common.HttpCallback;
import com.cfmmc.app.cfmmckh.common.ManagerUtil;
import com.cfmmc.app.cfmmckh.common.MyCallback;
import com.cfmmc.app.sjkh.SjkhMainActivity;
import com.dorletor.guoyuanaccountopening.CommNames;
import com.dorletor.guoyuanaccountopening.R;
import com.dorletor.guoyuanaccountopening.bean.NewsBeanNew;
import com.dorletor.guoyuanaccountopening.bean.UserInfoBase;
import com.dorletor.guoyuanaccountopening.ui.activity.AgentWebActivity;
import com.dorletor.guoyuanaccountopening.ui.activity.OpinionActivity;
import com.dorletor.guoyuanaccountopening.ui.activity.SetUpActivity;
import com.dorletor.guoyuanaccountopening.ui.activity.ZhiTongCheActivity;
import com.dorletor.guoyuanaccountopening.ui.activity.ZhouBaoActivity;
import com.dorletor.guoyuanaccountopening.ui.cusview.loader.GlideImageLoader;
import com.dorletor.guoyuanaccountopening.ui.fragment.base.RxBaseFragment;
import com.dorletor.guoyuanaccountopening.utils.ImageUtils;
import com.dorletor.ui.adapter.BaseViewHolder;
import com.dorletor.ui.adapter.NewBaseAdapter;
import com.dorletor.ui.view.adapterview.NoScrollerGridView;
import com.dorletor.ui.view.banner.Banner;
import com.dorletor.ui.view.banner.listener.OnBannerListener;
import com.dorletor.ui.view.banner.transformer.ZoomOutTranformer;
import com.dorletor.utils.log.L;
import com.dorletor.utils.log.S;
import com.dorletor.utils.log.T;
import com.dorletor.utils.okhttp.OkHttpUtils;
import com.dorletor.utils.okhttp.callback.StringCallback;
import com.dorletor.utils.parser.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import rx.functions.Action1;
import com.jakewharton.rxbinding.view.RxView;

public class HomePageNewFragment extends RxBaseFragment {
    @Bind(R.id.ll_open)
    LinearLayout   ll_open;
    @Bind(R.id.ll_morning_paper)
    LinearLayout   ll_morning_paper;
    @Bind(R.id.ll_weekly)
    LinearLayout   ll_weekly;
    @Bind(R.id.ll_question)
    LinearLayout   ll_question;
    @Bind(R.id.ll_setting)
    LinearLayout   ll_setting;
    @Bind(R.id.banner)
    Banner         banner;
    @Bind(R.id.gv_goods)
    NoScrollerGridView gv_goods;
    private int            page      = 1;
    /**
     * Backing list that the grid's getView and item-click handler index by position. uiHandler
     * replaces it with the response list at the same moment it hands that list to the adapter, so
     * positions in both stay aligned.
     */
    protected List<NewsBeanNew.Errmsg> data      = new ArrayList<>();
    /**
     * Holds the most recently shown open-account dialog. Both of its buttons dismiss the dialog
     * through this field, and each new panel click overwrites it.
     */
    AlertDialog                        alertDialog;
    private NewBaseAdapter<NewsBeanNew.Errmsg> gvtitleAdapter;
    /**
     * Passed unchanged as the cfmmcCallback extra to whichever account-opening activity open
     * starts.
     */
    private MyCallback callback;

    private List<Integer> resDefaultPhoUrl = new ArrayList<>();
    /**
     * resPhoUrl and resH5Url are parallel lists: index i holds poster i's picture address and H5
     * link. initData fills them, and the banner click uses the banner position to index both lists
     * and the cached poster list.
     */
    private List<String>  resPhoUrl        = new ArrayList<>();
    private List<String>  resH5Url         = new ArrayList<>();

    private static final String TAG = "HomePageNewFragment";
    // 0 blocks account opening outside working hours
    private int workTime = 1;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_homepage_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        gv_goods.setFocusable(false);
        // Starts the news request as soon as the views are bound; the result is applied later
        // through uiHandler.
        getNewsFirsts();
        // throttleFirst lets through only the first click in each one-second window, so a double
        // tap opens one dialog, not two. compose(bindToLifecycle()) ties the subscription to the
        // fragment's lifecycle.
        RxView.clicks(ll_open).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                // Each accepted click inflates a fresh dialog layout and shows it, keeping it in
                // alertDialog so both buttons can dismiss it.
                View inflate = View.inflate(getActivity(), R.layout.dialog_open, null);
                alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialog).setView(inflate).show();
                Button bt_information = inflate.findViewById(R.id.bt_information);
                TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);

                bt_information.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When workTime is 0, the user gets a message through T.showS and the
                        // dialog closes. Any other value goes on to open, which dismisses the
                        // dialog itself before the request.
                        if (workTime == 0) {
                            T.showS("当前时间无法开户，请在工作时间内开户！");
                            alertDialog.dismiss();
                        }else{
                            open(alertDialog);
                        }

                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

            }
        });
        // The remaining four panels use the same one-second throttle and lifecycle binding, and
        // each one only starts its own activity.
        RxView.clicks(ll_morning_paper).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent=new Intent(getContext(),ZhiTongCheActivity.class);
                startActivity(intent);

            }
        });
        RxView.clicks(ll_weekly).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent=new Intent(getContext(),ZhouBaoActivity.class);
                startActivity(intent);
            }
        });
        RxView.clicks(ll_question).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), OpinionActivity.class);
                startActivity(intent);
            }
        });
        RxView.clicks(ll_setting).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), SetUpActivity.class);
                startActivity(intent);

            }
        });
    }
    /**
     * Dismisses the dialog, then asks ManagerUtil.getCfmmcUrl for an entry point, using
     * CommNames.QBBH as the broker id. The callback either starts one of two account-opening
     * activities or falls back to ImageUtils.subscribe.
     */
    private void open(AlertDialog alertDialog) {

        alertDialog.dismiss();
        String brokerId = CommNames.QBBH;
        ManagerUtil.getCfmmcUrl("https://app5bus.cfmmc.com", brokerId, new HttpCallback() {
            @Override
            public void fail(String code) {
                // On failure, the code is written to the Android log. ImageUtils.subscribe runs
                // only if the fragment is still attached, because getActivity returns null once it
                // is detached.
                Log.e("tag", "========" + code);
                Activity activity = getActivity();
                if (activity != null) {
                    ImageUtils.subscribe(activity);
                }
            }

            @Override
            public void success(Map<String, Object> info) {
                if (info == null) {
                    // The empty-result message is posted through uiHandler, so it runs on the
                    // thread that owns that handler rather than in the callback.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            T.showL("获取访问地址为空");
                        }
                    });
                    return;
                }
                Activity activity = getActivity();
                // A detached fragment has no activity to start from, so the result is dropped.
                if (activity == null) {
                    return;
                }
                L.e("tag", "info=" + info.toString());
                String brokerType = (String) info.get("flag");
                String cfmmcUrl = (String) info.get("url");
                Intent intent = null;
                // The flag picks the screen: "4" opens SjkhMainActivity, "5" opens
                // CfmmcMainActivity, and any other value, including a missing flag, runs
                // ImageUtils.subscribe and starts nothing.
                if ("4".equals(brokerType)) {
                    intent = new Intent(activity, SjkhMainActivity.class);
                } else if ("5".equals(brokerType)) {
                    intent = new Intent(activity, CfmmcMainActivity.class);
                } else {
                    ImageUtils.subscribe(activity);
                    return;
                }
                // The started activity receives the broker id, the returned url, the callback and
                // CommNames.YYBBH under these four keys.
                intent.putExtra("brokerId", brokerId);
                intent.putExtra("cfmmcUrl", cfmmcUrl);
                intent.putExtra("cfmmcCallback", callback);
                intent.putExtra("channel", CommNames.YYBBH);
                Log.d(TAG, "1--->" + brokerId);
                Log.d(TAG, "1--->" + cfmmcUrl);
                Log.d(TAG, "1--->" + CommNames.YYBBH);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * When sta is true, the banner gets the zoom-out transition, a five-second delay and a click
     * listener. When sta is false, it only gets the image list and the loader, so the banner shows
     * no transition setting and ignores clicks.
     */
    @SuppressLint("InflateParams")
    private void play(boolean sta) {

        if (sta) {

            banner.setImages(resPhoUrl)
                    .setBannerAnimation((Class) seleBannerEffect())//设置效果
                    .setDelayTime(5000)
                    .setImageLoader(new GlideImageLoader())
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {

                            // The position indexes the cached poster list directly, so that list
                            // must stay in the same order as resPhoUrl. A sign of 0 opens the
                            // poster's H5 link in AgentWebActivity with Tyep 1 and the title bar
                            // hidden. Any other sign opens the poster's text with a fixed title.
                            // If the link or text is empty, S.showL is called instead of starting
                            // anything.
                            if (CommNames.getUserInfoBase().getJson().get(0).getPoster().get(position).getSign() == 0) {
                                if (!TextUtils.isEmpty(resH5Url.get(position))) {
                                    Intent resH5Intent = new Intent(HomePageNewFragment.this.getActivity(), AgentWebActivity.class);
                                    resH5Intent.putExtra("Tyep", 1);
                                    resH5Intent.putExtra("TitleVisibility", 0);
                                    resH5Intent.putExtra("IndicatorColor",getResources().getColor(R.color.colorPrimary));
                                    resH5Intent.putExtra("Content", resH5Url.get(position));
                                    startActivity(resH5Intent);
                                } else {
                                    S.showL(getView(), "暂无该公告的最新资讯");
                                }

                            } else {
                                if (!TextUtils.isEmpty(CommNames.getUserInfoBase().getJson().get(0).getPoster().get(position).getText())) {
                                    Intent resH5Intent = new Intent(HomePageNewFragment.this.getActivity(), AgentWebActivity.class);
                                    resH5Intent.putExtra("Content", CommNames.getUserInfoBase().getJson().get(0).getPoster().get(position).getText());
                                    resH5Intent.putExtra("Title", "最新资讯");
                                    startActivity(resH5Intent);
                                } else {
                                    S.showL(getView(), "暂无该公告的最新资讯");
                                }
                            }
                        }
                    })
                    .start();
        } else {
            banner.setImages(resPhoUrl)
                    .setImageLoader(new GlideImageLoader())
                    .start();

        }
    }

    /**
     * Returns the transformer class, not an instance; play casts it to Class before passing it to
     * setBannerAnimation.
     */
    private  Object seleBannerEffect() {//轮播图效果

        return ZoomOutTranformer.class;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // An empty poster list starts the banner with empty image lists and no click handling.
        // Otherwise each poster appends its picture address and H5 link in order. For example,
        // three posters give three entries in each list, indexed 0 to 2 to match banner positions.
        if (CommNames.getUserInfoBase().getJson().get(0).getPoster().size() == 0) {

            play(false);
        } else {

            for (int i = 0; i < CommNames.getUserInfoBase().getJson().get(0).getPoster().size(); i++) {
                resPhoUrl.add(CommNames.getUserInfoBase().getJson().get(0).getPoster().get(i).getPicaddress());
                resH5Url.add(CommNames.getUserInfoBase().getJson().get(0).getPoster().get(i).getH5());
            }
            play(true);
        }

        // Rows are recycled through convertView, and BaseViewHolder.get finds each child view
        // inside the row. Row contents are read from data at the given position rather than from
        // the adapter's own list, which is why uiHandler replaces both together.
        gvtitleAdapter = new NewBaseAdapter<NewsBeanNew.Errmsg>(getActivity()) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_news_new, parent, false);
                }
                TextView time = BaseViewHolder.get(convertView, R.id.tv_content_time);
                ImageView iv_pho = BaseViewHolder.get(convertView, R.id.iv_pho);
                TextView tv_content = BaseViewHolder.get(convertView, R.id.tv_content);


                ImageUtils.setImagePic(iv_pho, R.drawable.ic_launcher, R.drawable.ic_empty, 1, data.get(position).getCrawlingnewsPho());
                time.setText(data.get(position).getPubTime());
                tv_content.setText(data.get(position).getTitle());
                return convertView;
            }
        };

        gv_goods.setAdapter(gvtitleAdapter);

        gv_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the news item's HTML content and its title to AgentWebActivity with Tyep
                // 0, whereas the banner's link path uses 1.
                Intent intent = new Intent(getActivity(), AgentWebActivity.class);
                intent.putExtra("Tyep", 0);
                intent.putExtra("Content", data.get(position).getCrawlingnewsContentHtml());
                intent.putExtra("Title", data.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the news list once. When the code is "10000", the parsed bean is sent to uiHandler
     * with what 1; any other code is shown through T.showS. Every path, including parse exceptions
     * and network errors, ends with dismissDialog.
     */
    public void getNewsFirsts() {

        OkHttpUtils.get().url("http://news.example:8967/homeapi/datajson").build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                L.e("getNewsFirsts", response);
                try {
                    // A parse failure, or any other exception in this block, falls into the catch
                    // below. A null bean is treated as a failed request.
                    NewsBeanNew newsBeanNew = GsonUtil.getObjectException(response, NewsBeanNew.class);
                    if (newsBeanNew != null) {

                        // The server signals success with the error code "10000". A bean whose
                        // error field is null would throw at equals and reach the catch.
                        if (newsBeanNew.getError().equals("10000")) {
                            Message msg = new Message();
                            msg.obj = newsBeanNew;
                            msg.what = 1;
                            Log.d(TAG,"text--MSg--->"+msg.obj.toString());
                            uiHandler.sendMessage(msg);
                        } else {
                            T.showS(newsBeanNew.getError());
                        }
                    } else {
                        T.showS("数据请求失败，请稍后");
                    }
                    dismissDialog();
                } catch (Exception e) {
                    T.showS("数据请求失败，请稍后");
                    L.e("第一次查询出现异常", e.getMessage());
                    e.printStackTrace();
                    dismissDialog();
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                T.showS("网络连接失败，请检查网络");
                dismissDialog();
            }
        });

    }

    /**
     * Created with the no-argument Handler constructor during field initialization, so it handles
     * messages on the looper of the thread that built the fragment. what 1 carries a NewsBeanNew;
     * what 0 carries a LinearLayout, which is hidden.
     */
    private Handler uiHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LinearLayout ll = (LinearLayout) msg.obj;

                    ll.setVisibility(View.GONE);
                    break;
                case 1:
                    try {
                        NewsBeanNew synResultBean = (NewsBeanNew) msg.obj;
                        if (synResultBean != null) {

                            // The code is checked again here. A "10000" code shows the grid and
                            // sets both data and the adapter to errmsg; anything else hides the
                            // grid. Any exception in this branch is passed to L.e and leaves the
                            // grid as it was.
                            if (synResultBean.getError().equals("10000")) {
                                gv_goods.setVisibility(View.VISIBLE);
                                data = synResultBean.getErrmsg();
                                gvtitleAdapter.setData(synResultBean.getErrmsg());

                            } else {
                                gv_goods.setVisibility(View.GONE);
                            }
                        } else {
                            gv_goods.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        L.e("错误信息", "错误信息:" + e.getMessage());
                    }
                    break;
            }
        }
    };
}
