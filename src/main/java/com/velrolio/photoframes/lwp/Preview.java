package com.velrolio.photoframes.lwp;

import android.app.Activity;

public class Preview extends Activity {
}
