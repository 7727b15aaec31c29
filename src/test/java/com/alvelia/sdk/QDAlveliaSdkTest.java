package com.alvelia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvelia.server.CustomerServiceServer;
import com.welvotec.game.GameActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QDAlveliaSdkTest {

    static final String IMEI = "860000000000001";
    static CustomerServiceServer server;

    private final QDAlveliaSdk sdk = new QDAlveliaSdk();
    private Activity game;

    /** Starts the server stand-in on the port of the manifest's QD_US_URL. */
    static CustomerServiceServer startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = app.getPackageManager()
                .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("QD_US_URL");
        return new CustomerServiceServer(Uri.parse(url).getPort());
    }

    /** Waits for the SDK's requests to be answered, then runs what they hand to the main looper. */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("USUrlEnvSet"))) {
            assertTrue("the server did not answer", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = startServer();
        }
        server.switchOn = true;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(IMEI);
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
    }

    private void initCore() throws InterruptedException {
        sdk.initCore(game, "7", "ditch9");
        assertEquals(QDAlveliaSdk.NOT_READY, sdk.getStatus());
        settle();
    }

    @Test
    public void initGathersAppDeviceAndChannelParamsAndInitCoreStartsTheCheck() throws Exception {
        server.switchOn = false;
        initCore();
        assertEquals(QDAlveliaSdk.IS_OFF, sdk.getStatus());
        server.switchOn = true;
        sdk.init(game, "7", "ditch9");
        settle();
        assertEquals(QDAlveliaSdk.IS_OFF, sdk.getStatus());

        Map<String, String> params = sdk.getParams();
        assertEquals("1001", params.get("gameid"));
        assertEquals("demo_key", params.get("key"));
        assertEquals("游戏", params.get("gamename"));
        assertEquals(game.getPackageName(), params.get("packagename"));
        assertEquals("1.0", params.get("packageversion"));
        assertEquals(Build.MODEL, params.get("device"));
        assertEquals(Build.VERSION.RELEASE, params.get("systemver"));
        assertEquals(IMEI, params.get("imei"));
        assertEquals(IMEI, params.get("uid"));
        assertEquals("7", params.get("pid"));
        assertEquals("ditch9", params.get("ditchid"));
        assertEquals("312", params.get("sdkver"));
        assertEquals("", params.get("serverid"));
        assertFalse(params.get("mac").isEmpty());
    }

    @Test
    public void switchFollowsTheServerAndSetOn() throws Exception {
        List<Integer> told = new ArrayList<>();
        sdk.setSwitchListener(told::add);
        server.switchOn = false;
        server.qqIcon = false;
        server.svipIcons.put("vip5", "https://example.test/vip5.png");
        initCore();
        assertEquals(QDAlveliaSdk.IS_OFF, sdk.getStatus());
        assertFalse(sdk.getQQIcon());
        assertEquals(Map.of("vip5", "https://example.test/vip5.png"), sdk.getSVIPIcon());

        server.switchOn = true;
        server.qqIcon = true;
        server.svipIcons.clear();
        initCore();
        assertEquals(QDAlveliaSdk.IS_ON, sdk.getStatus());
        assertTrue(sdk.getQQIcon());
        assertTrue(sdk.getSVIPIcon().isEmpty());
        assertEquals(List.of(QDAlveliaSdk.IS_OFF, QDAlveliaSdk.IS_ON), told);

        sdk.setOn(false);
        assertEquals(QDAlveliaSdk.IS_OFF, sdk.getStatus());
    }

    @Test
    public void aFailedCheckLeavesTheStatusNotReady() throws Exception {
        server.stop();
        try {
            initCore();
            assertEquals(QDAlveliaSdk.NOT_READY, sdk.getStatus());
        } finally {
            server = startServer();
        }
    }

    @Test
    public void paramsAreTrimmedKeptWhenMissingAndLogoutResetsOnlyUserFields() throws Exception {
        initCore();
        sdk.setParams(Map.of("uid", " u1 ", "serverid", "s1", "username", "name", "roleid", "r1", "level", "9"));
        sdk.setParams(Map.of("level", " 10 "));
        sdk.setSingleParam("vip", "3");
        sdk.setSingleParam("vip", null);
        sdk.setSingleParam(null, "x");
        Map<String, String> params = sdk.getParams();
        assertEquals("u1", params.get("uid"));
        assertEquals("s1", params.get("serverid"));
        assertEquals("10", params.get("level"));
        assertEquals("3", params.get("vip"));
        assertFalse(params.containsKey(null));

        sdk.logout();
        assertEquals(IMEI, params.get("uid"));
        assertEquals("", params.get("serverid"));
        assertEquals("", params.get("vip"));
        assertEquals("1001", params.get("gameid"));
        assertEquals("ditch9", params.get("ditchid"));
    }

    @Test
    public void pagesOpenTheirWebPageOnlyWhileTheSwitchIsOn() throws Exception {
        sdk.initCore(game, "7", "ditch9");
        sdk.startQuesPage(game);
        assertEquals("功能初始化中，请稍后再试~", ShadowToast.getTextOfLatestToast());
        settle();
        sdk.setOn(false);
        sdk.startChatPage(game);
        assertEquals("功能未开放，请稍后再试~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());

        sdk.setOn(true);
        sdk.startSVIPPage(game);
        assertEquals(USUrlEnvSet.genSVIPPageURL(), openedUrl());
        sdk.startChatPage(game);
        assertEquals(USUrlEnvSet.genChatPageURL(), openedUrl());
        sdk.startQuesPage(game, "问题反馈");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertTrue(intent.getStringExtra(USWebview.EXTRA_URL).startsWith("http://127.0.0.1:18089/ques?"));
        assertTrue(intent.getStringExtra(USWebview.EXTRA_URL).contains("gameid=1001"));

        USWebview page = Robolectric.buildActivity(USWebview.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(intent.getStringExtra(USWebview.EXTRA_URL), shadowOf(web).getLastLoadedUrl());
        assertEquals("问题反馈", page.getTitle());
        assertFalse(page.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        shadowOf(web).setCanGoBack(true);
        page.onBackPressed();
        assertFalse(page.isFinishing());
        shadowOf(web).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    private String openedUrl() {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(USWebview.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(USWebview.EXTRA_URL);
    }

    @Test
    public void chatViewShowsTheServiceNumberAndOpensTheChatPage() throws Exception {
        server.serviceNumber = "4008-123-456";
        initCore();
        sdk.startChatView(game, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("客服号：4008-123-456", shadowOf(dialog).getMessage().toString());

        sdk.startChatView(game);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("客服号：4008-123-456\n未读消息：0", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(USUrlEnvSet.genChatPageURL(), openedUrl());

        sdk.setOn(false);
        sdk.startChatView(game);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("功能未开放，请稍后再试~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enterServerChecksTheUnreadCountUntilLogout() throws Exception {
        List<Integer> told = new ArrayList<>();
        sdk.setMessageListener(told::add);
        initCore();
        sdk.setSingleParam("uid", "u1");
        server.unread.put("u1", 3);
        RelativeLayout root = new RelativeLayout(game);
        sdk.enterServer(game, root, 3);
        settle();
        assertEquals(3, sdk.getMsgNum());
        TextView badge = (TextView) root.getChildAt(0);
        assertEquals("3", badge.getText().toString());
        RelativeLayout.LayoutParams corner = (RelativeLayout.LayoutParams) badge.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, corner.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(RelativeLayout.TRUE, corner.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));

        server.unread.put("u1", 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        settle();
        assertEquals(5, sdk.getMsgNum());
        assertEquals("5", badge.getText().toString());

        FrameLayout sdkOnly = new FrameLayout(game);
        sdk.enterServer(game, sdkOnly, 0, 1);
        settle();
        assertEquals(5, sdk.getMsgNum());
        assertEquals(0, sdkOnly.getChildCount());
        assertEquals(0, root.getChildCount());
        assertEquals(List.of(3, 5, 5), told);

        sdk.logout();
        assertEquals(0, sdk.getMsgNum());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        settle();
        assertEquals(0, sdk.getMsgNum());
        assertEquals(3, told.size());

        sdk.setOn(false);
        sdk.enterServer(game, root);
        settle();
        assertEquals(0, sdk.getMsgNum());
        assertEquals(0, root.getChildCount());
    }
}
