/*
 * Opens feedback from the profile tab through a shared helper and checks both outcomes against the
 * test backend. Typed text is sent with a fixed Android title, a toast confirms and the screen
 * closes. An empty submit shows an error toast, stays open and sends nothing.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.Backend;

import com.beltetec.zhangxunbao.AccountUi;
import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Feedback, from the profile tab. */
public class FeedbackActivityTest extends AppTestCase {

    /**
     * Logs in an account through AccountUi.profileTab, clicks the feedback row and returns the
     * activity that click started.
     */
    private static Activity fromProfile() throws Exception {
        Activity main = AccountUi.profileTab("13800000004");
        main.findViewById(R.id.rl_feedback).performClick();
        settle();
        return Shop.follow();
    }

    @Test
    public void theFeedbackReachesTheServer() throws Exception {
        Activity feedback = fromProfile();
        AccountUi.type(feedback, R.id.et_feedback, "下单很方便");
        feedback.findViewById(R.id.toolbar_right_button).performClick();
        settle();

        assertTrue(feedback.isFinishing());
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        String sent = Backend.feedback();
        // The raw JSON of sent feedback is searched for both fields, and it is printed as the
        // assertion message if either is missing.
        assertTrue(sent, sent.contains("\"content\":\"下单很方便\"") && sent.contains("\"title\":\"问题反馈(Android)\""));
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        Activity feedback = fromProfile();
        feedback.findViewById(R.id.toolbar_right_button).performClick();
        settle();

        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // "[]" is what the backend reports when no feedback arrived.
        assertEquals("[]", Backend.feedback());
    }
}
