package com.garteno.alphay.activity.p4;

import com.garteno.alphay.Application;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.constent.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void seededUserSignsIn() throws Exception {
        TestServer.signIn();
        assertTrue(Application.isLogined);
        assertEquals("demo", Constant.nickName);
    }
}
