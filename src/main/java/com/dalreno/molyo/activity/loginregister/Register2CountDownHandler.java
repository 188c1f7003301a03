/*
 * Drives the code countdown on the verify step by re-posting message 1000 to the activity's
 * handler once a second. The counter, total and finished flag it reads and advances live on the
 * activity.
 */
package com.dalreno.molyo.activity.loginregister;

import android.os.Handler;
import android.os.Message;

import com.dalreno.molyo.R;

//此handler用于实现短信验证码倒计时功能
class Register2CountDownHandler implements Handler.Callback {


    final Register2VerifyMobileActivity activity;

    Register2CountDownHandler(Register2VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what){
            case 1000:
                //计算倒计时时间
                int time = activity.countDownTotal-activity.countDownCounter;
                if (time >= 0){
                    //更新倒计时文字
                    activity.count_down_txtv.setText(String.format(activity.getString(R.string.mobile_code_send_count_down),time));
                    activity.countDownCounter++;
                    activity.handler.sendEmptyMessageDelayed(1000,1000L);//延迟1秒
                }else {
                    //countDown finished，倒计时结束
                    activity.countDownFinished = true;
                    activity.updateCountDownViews(activity.countDownFinished);
                }
                break;
        }

        // Returning false lets the Handler still run its own handleMessage after this callback.
        return false;
    }

}
