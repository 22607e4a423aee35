/*
 * Checks PowerSaver on its own against process lists built with TestHost. It covers which
 * processes count as running launchable apps, that switching mobile data off is tolerated, and
 * which process killApp ends.
 */
package com.obsavia.battery.life.info;

import com.obsavia.battery.life.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How PowerSaver matches running processes to launchable apps and picks the one to kill. */
@RunWith(RobolectricTestRunner.class)
public class PowerSaverTest {

    @Test
    public void onlyProcessesNamedExactlyLikeALaunchableAppCount() {
        TestHost.install("com.example.maps", "Maps");
        TestHost.install("com.example.chat", "Chat");
        // Maps runs twice yet counts once. chat:remote does not match Chat's package exactly, and
        // com.example.service is not installed, so the count is 1.
        TestHost.setProcesses(TestHost.process("com.example.maps", 1001, 400),
                TestHost.process("com.example.maps", 1002, 100),
                TestHost.process("com.example.chat:remote", 1003, 400),
                TestHost.process("com.example.service", 1004, 400));
        PowerSaver saver = new PowerSaver(TestHost.app());
        assertEquals(1, saver.countRunningLaunchableApps());
        assertEquals(Collections.singletonList("com.example.maps"), saver.getRunningLaunchableApps());
    }

    @Test
    public void mobileDataIsLeftAloneWhereThePlatformLacksTheHiddenMethod() {
        // This platform has no setMobileDataEnabled; the call returns without a crash.
        new PowerSaver(TestHost.app()).setMobileDataEnabled(false);
    }

    @Test
    public void killAppTakesOnlyABackgroundProcessOfThatName() {
        TestHost.setProcesses(TestHost.process("com.example.maps", 1001, 100),
                TestHost.process("com.example.chat", 1002, 400),
                TestHost.process("com.example.maps", 1003, 400));
        PowerSaver saver = new PowerSaver(TestHost.app());
        // Of the two maps processes only pid 1003, built with 400, is killed; pid 1001, built with
        // 100, is left.
        assertTrue(saver.killApp("com.example.maps"));
        assertTrue(ShadowProcess.wasKilled(1003));
        assertFalse(ShadowProcess.wasKilled(1001));

        // With only the 100 process left, killApp kills nothing and returns false.
        TestHost.setProcesses(TestHost.process("com.example.maps", 1001, 100));
        assertFalse(saver.killApp("com.example.maps"));
        assertFalse(ShadowProcess.wasKilled(1001));
    }
}
