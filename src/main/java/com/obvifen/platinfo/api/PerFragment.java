/*
 * Headless fragment that asks for phone-state and storage read and write permissions as soon as it
 * is created, then acts on the answer. If every recorded permission is granted, it runs the stored
 * Runnable. If any was permanently denied, it shows a settings warning; otherwise it adds a new
 * fragment to ask again. init must be called before the fragment is added, since the Runnable and
 * force flag are only set there. Results go into a static map shared by all instances, so later
 * rounds see earlier answers.
 */
package com.obvifen.platinfo.api;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 *  一次性获取全部权限的fragment
 */
public class PerFragment extends Fragment {

    /**
     * Static, so codes survive from one fragment to the next; asking again overwrites the same
     * keys, so a later grant replaces an earlier denial.
     */
    private static Map<String,Integer> mPermissionMap = new HashMap<>() ;
    private static int count ;

    /**
     * Read only by the warning dialog, where true ends the process when OK is pressed.
     */
    private boolean isForce = true ;
    private Runnable runnable = null ;

    public void init(Runnable runnable , boolean isForce) {
        this.runnable = runnable ;
        this.isForce = isForce ;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("wutest","fragment 调用权限") ;
        // Request code 666 is matched in onRequestPermissionsResult; results with any other code
        // are ignored.
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},666);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 666) {
            return;
        }

        // True marks a denial that can still be asked again, and this decides between codes 1 and
        // 2 below.
        boolean[] shouldShows = new boolean[permissions.length] ;
        for (int i = 0 ; i < permissions.length ; i ++) {
            shouldShows[i] = shouldShowRequestPermissionRationale(permissions[i]) ;
        }
        onRequestPermissionsResult(permissions, grantResults, shouldShows);
    }

    void onRequestPermissionsResult(String[] permissions,
                                    int[] grantResults,
                                    boolean[] shouldShowRequestPermissionRationale) {
        boolean flag = true ;
        // 0: granted, 1: denied (rationale can be shown), 2: denied permanently
        for (int i = 0;i < permissions.length;i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale[i]) {
                    mPermissionMap.put(permissions[i],1) ;
                } else {
                    mPermissionMap.put(permissions[i],2) ;
                }
            } else {
                mPermissionMap.put(permissions[i],0) ;
            }
        }
        // Scans the whole shared map, not just this round, so any earlier non-zero entry still
        // blocks the Runnable.
        for(String key: mPermissionMap.keySet()) {
            if (mPermissionMap.get(key) != 0) {
                flag = false ;
                break;
            }
        }

        if (flag) {
            if(runnable != null) {
                this.runnable.run();
            }

        } else if (mPermissionMap.containsValue(2)) {
            // A permission the user chose not to be asked for again is not asked again: the
            // warning points to the settings instead.
            showWaringDialog();
        } else {
            // On any other denial a fresh fragment is added and asks again, so this repeats until
            // everything is granted. It always passes force true, whatever isForce is here.
            startFragment(getActivity(),this.runnable,true) ;
        }

        // Each instance removes itself after handling its result, whatever the branch; the retry
        // fragment is added in its own transaction just before.
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    private void startFragment(Activity activity, Runnable action,boolean force) {

        PerFragment fragment = new PerFragment();
        fragment.init(action , force);
        fragment.setArguments(new Bundle());

        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Container id 0 adds the fragment without attaching it to a view.
        transaction.add(0, fragment);
        transaction.commit();

    }

    private void showWaringDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("警告！")
                .setMessage("请前往设置->应用->权限中打开相关权限，部分功能可能无法正常运行！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("wutest","click") ;
                        if (isForce) {
                            // Ends this app's own process when forced, so the app does not go on
                            // without the permissions.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                }).show();
    }

    private void getjump() {
        Log.e("wutest","jump permission") ;
        JumpPermissionManagementHelper.GoToSetting(getActivity());
    }
}
