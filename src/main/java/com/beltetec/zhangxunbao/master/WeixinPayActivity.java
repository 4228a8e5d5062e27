/*
 * Shows a payment QR code for one order and polls the server until the order reports paid.
 * onCreate reads the URLs and order keys from the intent. A background thread then builds the
 * polling task and asks the QR endpoint for a code. A successful reply downloads the image on
 * another thread and starts polling on a fresh single-thread scheduler. Every network result
 * becomes a Message whose what code (0 unpaid, 1 paid, 2 query error, 3 QR error, 5 image ready)
 * the handler acts on in the main thread, and an unpaid result also renews the code once
 * expireTime has passed.
 */
package com.beltetec.zhangxunbao.master;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.util.HttpClient;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.RCCodeResponse;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.RequestHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 展示微信支付二维码以及支付结果的页面
 */
public class WeixinPayActivity extends BaseActivity2
{
    private TextView statusText;
    private ImageView qrImageView;
    private LinearLayout imageLayout;
    
    private String rcCodeUrl;
    private String orderId;
    private String queryUrl;
    private String orderSn;
    
    private String title;
    /**
     * Read from the is_insurance extra, defaulting to 0; 0 selects polling by order_sn, and any
     * other value selects polling by order_id.
     */
    private int isInsurance;
    
    private WebView webView;
    
    /**
     * Polling body, built by startPaymentFlow before the first QR request so the QR callback has
     * something to schedule; set to null on payment success and in onDestroy.
     */
    private TimerTask queryTask;
    
    private Toolbar toolbar2;
    
    /**
     * Replaced on each successful QR reply, and the previous one is shut down first, so polling
     * for an older code stops when a new code arrives.
     */
    private ScheduledExecutorService scheduler;
    private ScheduledFuture<?> scheduledQuery;
    /**
     * Moment the current code counts as expired; set 15 minutes after the flow starts and moved 15
     * minutes later on each renewal.
     */
    private Calendar expireTime;
    /**
     * Created on the activity's thread, so handleMessage runs there and may touch the views;
     * background callbacks only send it messages.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Any message, success or error, ends the loading indicator shown by onCreate or by a
            // renewal.
            dismissProgress();
            switch (msg.what) {
                case 0:
                    // An unpaid poll result doubles as the expiry check. Example: the flow starts
                    // at minute 0 and expireTime is 15; a poll at minute 16 finds it past, fetches
                    // a new code and moves expireTime to 30, counting from the old deadline rather
                    // than from now.
                    if(expireTime.before(Calendar.getInstance()))
                    {
                        statusText.setText("重新获取二维码");
                        showProgress("加载中...");
                        String rcCodeUrl = WeixinPayActivity.this.rcCodeUrl;
                        requestRcCode(orderId, rcCodeUrl);
                        expireTime.add(Calendar.MINUTE,15);
                    }
                    break;
                
                case 1:
                    if(scheduledQuery!=null)
                    {
                        // false lets a query already in progress finish, while stopping later
                        // runs; the scheduler itself stays until onDestroy or the next QR reply.
                        scheduledQuery.cancel(false);
                        queryTask = null;
                    }
                    statusText.setText("支付成功");
                    statusText.setTextColor(Color.rgb(0,0,0));
                    break;
                case 2:
                    statusText.setText("查询支付状态异常");
                    Toast.makeText(getApplicationContext(), "网络错误请稍后再试", Toast.LENGTH_LONG).show();
                    break;
                
                case 3:
                    statusText.setText("查询二维码异常");
                    Toast.makeText(getApplicationContext(), "网络错误请稍后再试", Toast.LENGTH_LONG).show();
                    break;
                case 5:
                    // obj is null when downloadBitmap failed, so the image view then gets no
                    // bitmap.
                    Bitmap bmp = (Bitmap) msg.obj;
                    qrImageView.setImageBitmap(bmp);
                    break;
            }
        }
        
    };
    
    /**
     * Posts order_id to the given QR endpoint; the reply goes to a new createRcCodeCallback, which
     * either shows the code and restarts polling or raises message 3.
     */
    private void requestRcCode(String orderId, String rcCodeUrl) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id", orderId);
        RequestHelper.send(rcCodeUrl, params, createRcCodeCallback());
    }
    
    /**
     * Stretches the QR image to the full screen width and lets its height follow the content,
     * capped at five widths; on a 1080 px wide screen the cap is 5400 px.
     */
    private void adjustImageSize() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        
        int screenWidth = metrics.widthPixels;
        ViewGroup.LayoutParams lp = qrImageView.getLayoutParams();
        
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        
        qrImageView.setLayoutParams(lp);
        qrImageView.setMaxWidth(screenWidth);        //最大像素
        qrImageView.setMaxHeight(screenWidth * 5);
    }
    
    /**
     * Runs off the main thread. The order matters: the task must exist before the QR reply
     * schedules it, and expireTime must be set before any poll reaches the handler's case 0.
     */
    private void startPaymentFlow()
    {
        //开启线程获取二维码... 设置定时任务
        new Thread(new Runnable() {
            @Override
            public void run() {
                
                //创建定时任务
                if(isInsurance==0){
                    createInsuranceQueryTask();
                }else {
                    createQueryTask();
                }
                
                //刚开始的失效时间
                expireTime = Calendar.getInstance();
                expireTime.add(Calendar.MINUTE,15);
                
                //开始请求二维码
                requestRcCode(orderId, rcCodeUrl);
            }
        }).start();
    }
    
    /**
     * Builds the polling body that queries by order_id. Each run posts one request. A null or
     * unparseable reply goes through onFailure as message 2, flag 1 becomes message 1 (paid), and
     * any other flag becomes message 0 (unpaid).
     */
    private void createQueryTask() {
        queryTask = new TimerTask() {
            
            @Override
            public void run()
            {
                String url = queryUrl;
                Map<String, String> params = new HashMap<String, String>();
                params.put("order_id", orderId);
                RequestHelper.send(url, params, new HttpClient.HttpCallback() {
                    
                    @Override
                    public void onFailure(String msg)
                    {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }
                    
                    @Override
                    public void onSuccess(String json)
                    {
                        RCCodeResponse response;
                        try {
                            response = GsonHelper.getInstance().fromJson(json, RCCodeResponse.class);
                        } catch (JsonSyntaxException e) {
                            response = null;
                        }
                        if (response == null) {
                            onFailure(json);
                            return;
                        }
                        
                        if (response.getFlag() == 1) {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = response;
                            handler.sendMessage(message);
                        }
                        else {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = response;
                            handler.sendMessage(message);
                        }
                    }
                });
                
            }
        };
    }
    
    /**
     * Handles the QR endpoint reply. Flag 1 starts a thread that downloads the image from
     * getArray() and posts it as message 5, then schedules queryTask on a new one-thread
     * scheduler. Any other flag, a JSON syntax error or a transport failure becomes message 3.
     */
    @NonNull
    private HttpClient.HttpCallback createRcCodeCallback()
    {
        return new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String msg) {
                Message message1= new Message();
                message1.what = 3;
                message1.obj = msg;
                handler.sendMessage(message1);
            }
            
            @Override
            public void onSuccess(String s) {
                try {
                    final RCCodeResponse response = GsonHelper.getInstance().fromJson(s, RCCodeResponse.class);
                    if (response.getFlag() == 1) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bmp = downloadBitmap(response.getArray());
                                Message message1 = new Message();
                                message1.what = 5;
                                message1.obj = bmp;
                                handler.sendMessage(message1);
                            }
                        }).start();
                        
                        if (scheduler != null) {
                            scheduler.shutdown();
                        }
                        scheduler = Executors.newScheduledThreadPool(1);
                        // Fixed rate with a 10000 ms delay and a 20000 ms period, so polls run
                        // about 10 s, 30 s and 50 s after the reply, and so on.
                        scheduledQuery = scheduler.scheduleAtFixedRate(queryTask, 10000L, 20000L, TimeUnit.MILLISECONDS);
                    }
                    else {
                        Message message3 = new Message();
                        message3.what = 3;
                        message3.obj = s;
                        handler.sendMessage(message3);
                    }
                } catch (JsonSyntaxException e)
                {
                    Message message2 = new Message();
                    message2.what = 3;
                    message2.obj = s;
                    handler.sendMessage(message2);
                }
            }
        };
    }
    
    
    /**
     * Same as createQueryTask, except that the request carries order_sn instead of order_id.
     */
    private void createInsuranceQueryTask()
    {
        queryTask = new TimerTask(){
            @Override
            public void run()
            {
                String url = queryUrl;
                Map<String, String> params = new HashMap<>();
                params.put("order_sn",orderSn);
                RequestHelper.send(url, params, new HttpClient.HttpCallback() {
                    @Override
                    public void onFailure(String msg)
                    {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }
                    
                    @Override
                    public void onSuccess(String json)
                    {
                        RCCodeResponse response;
                        try {
                            response = GsonHelper.getInstance().fromJson(json, RCCodeResponse.class);
                        } catch (JsonSyntaxException e) {
                            response = null;
                        }
                        if (response == null) {
                            onFailure(json);
                            return;
                        }
                        
                        if(response.getFlag()==1){
                            Message message = new Message();
                            message.what = 1;
                            message.obj = response;
                            handler.sendMessage(message);
                        }else {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = response;
                            handler.sendMessage(message);
                        }
                    }
                });
                
            }
        };
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_pay);
        
        Intent intent = getIntent();
        // A missing extra gives 0, which picks the order_sn query.
        isInsurance = intent.getIntExtra("is_insurance", 0);
        
        rcCodeUrl = intent.getStringExtra("RC_CODE_URL");
        orderId = intent.getStringExtra("ORDER_ID");
        queryUrl = intent.getStringExtra("QUERY_PAYMENT_URL");
        orderSn = intent.getStringExtra("ORDER_SN");
        title = intent.getStringExtra("TITLE");
        
        statusText = (TextView) findViewById(R.id.textPayStatus);     //支付状态展示文字
        qrImageView = (ImageView) findViewById(R.id.imageViewRcCode); //二维码图片
        imageLayout= (LinearLayout) findViewById(R.id.layoutImage);   //二维码图片的外层布局
        imageLayout.setBackgroundColor(Color.WHITE);
        
        initToolbar(title);
        
        adjustImageSize();    //调整大小
        startPaymentFlow();   //开始获取二维码
        
        // startPaymentFlow returns at once; this progress indicator is dismissed by the first
        // message the handler receives.
        showProgress("加载中...");
    }
    
    @Override
    public void initToolbar(String title)
    {
        toolbar2 = (Toolbar) findViewById(R.id.toolbar);
        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(title);
    }
    
    @Override
    protected void onDestroy()
    {
        // Shutting down cancels the periodic polling, so no new polls send messages after the
        // activity is gone.
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
        
        queryTask = null;
        
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        
        super.onDestroy();
    }
    
    /**
     * Blocking HTTP fetch with a 6 s connect timeout and caching off, called from a worker thread.
     * Any exception sends message 3 with its text and returns null, so the caller still posts
     * message 5 carrying a null bitmap.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL u = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.connect();
            InputStream in = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = e.getMessage();
            handler.sendMessage(msg);
        }
        return bitmap;
    }
    
}
