package com.teldavio.CarbonZ;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void semUsuarioVaiParaLogin() {
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Intent next = Shadows.shadowOf(base).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
