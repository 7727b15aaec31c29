package com.alvelia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.alvelia.server.CustomerServiceServer;
import com.obvifen.platinfo.api.GameDataApi;
import com.obvifen.platinfo.api.PerFragment;
import com.welvotec.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * What a game does with the customer-service SDK and the platform API, against the server
 * stand-in: `mvn -q test -Dtest=LibraryExample` (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() throws Exception {
        CustomerServiceServer server = QDAlveliaSdkTest.startServer();
        server.unread.put("10086", 2);
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(game.getSystemService(TelephonyManager.class)).setDeviceId(QDAlveliaSdkTest.IMEI);
        QDAlveliaSdk sdk = new QDAlveliaSdk();
        sdk.setSwitchListener(status -> System.out.println("switch listener: " + status));
        sdk.setMessageListener(count -> System.out.println("message listener: " + count));

        sdk.init(game, "7", "ditch9");
        sdk.initCore(game, "7", "ditch9");
        System.out.println("getStatus before the check: " + sdk.getStatus());
        QDAlveliaSdkTest.settle();
        System.out.println("getStatus after the check: " + sdk.getStatus()
                + ", QQ icon " + sdk.getQQIcon() + ", SVIP icons " + sdk.getSVIPIcon());

        sdk.setParams(Map.of("uid", " 10086 ", "serverid", "s1", "username", "player", "roleid", "r1", "level", "30"));
        sdk.setSingleParam("vip", "5");
        System.out.println("getParams: " + sdk.getParams());

        sdk.setOn(true);
        System.out.println("setOn(true): getStatus " + sdk.getStatus());
        sdk.startQuesPage(game, "问题反馈");
        printOpened(game);
        sdk.startSVIPPage(game);
        printOpened(game);
        sdk.startChatPage(game);
        printOpened(game);
        ViewGroup root = game.findViewById(android.R.id.content);
        sdk.enterServer(game, root.getChildAt(0), 1);
        QDAlveliaSdkTest.settle();
        System.out.println("getMsgNum: " + sdk.getMsgNum());
        sdk.startChatView(game, true);
        System.out.println("chat view: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        new GameDataApi().submitAction("LOGIN_VIEW");
        PerFragment permissions = new PerFragment();
        permissions.init(() -> System.out.println("every permission granted"), false);
        game.getFragmentManager().beginTransaction().add(0, permissions).commitNow();
        System.out.println("PerFragment asks for " + String.join(", ", shadowOf(game).getNextStartedActivityForResult()
                .intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));

        sdk.logout();
        System.out.println("logout: getMsgNum " + sdk.getMsgNum() + ", uid " + sdk.getParams().get("uid"));
        sdk.setOn(false);
        sdk.startChatPage(game);
        System.out.println("setOn(false), startChatPage: toast " + ShadowToast.getTextOfLatestToast());
        server.stop();
    }

    private static void printOpened(Activity game) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("opened " + shadowOf(game).getNextStartedActivity().getStringExtra(USWebview.EXTRA_URL));
    }
}
