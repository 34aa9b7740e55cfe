package android.support.v7.app;

/**
 * Stand-in for the old support library's AppCompatActivity, which uCrop 2.2.0's UCropActivity
 * extends; that library is not served here. It lets UCropActivity load, so UCrop.start() can open
 * the crop screen.
 */
public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
