/*
 * Shows a full-screen camera preview with controls layered over it, lets the user capture a photo
 * into a file named by the launching intent, then review it before using or retaking it. onCreate
 * reads the output path and an optional label map from the intent and builds the whole view tree
 * in code. It then starts an asynchronous chain that obtains a shared camera provider, and a
 * listener on the main thread binds the camera once that chain completes. Each Android lifecycle
 * callback is mirrored into lifecycleRegistry, which getLifecycle exposes. Review mode is detected
 * purely by reviewBar's visibility, which onBackPressed and showPreview rely on.
 */
package com.lorvorix.russian;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.MiscCompat;
import unnamed.FutureChain;
import unnamed.DeviceStateCache;
import unnamed.AsyncFunctionAdapter;
import unnamed.ProviderTransform;
import unnamed.ProviderFunction;
import unnamed.CallbackRunnable;
import unnamed.CameraProviderRegistry;
import unnamed.DeviceState;
import unnamed.CameraDetails;
import unnamed.ListenableFuture;
import unnamed.ChainedInvoker;
import unnamed.CameraProviderHolder;
import unnamed.CameraRuntime;
import unnamed.TorchSwitch;
import unnamed.TransformFuture;
import unnamed.CameraStep;
import unnamed.CameraDetailsImpl;
import unnamed.LifecycleHost;
import unnamed.DirectExecutors;
import unnamed.FutureUtils;
import unnamed.StateRegistry;
import unnamed.ErrorWrapper;
import unnamed.WindowSupport;
import unnamed.ClickDispatcher;
import unnamed.CameraAction;
import unnamed.ContextApi34;
import unnamed.CameraHandle;
import unnamed.CameraOrientationListener;
import unnamed.ViewInsetsSupport;
import unnamed.PreviewImplementationMode;
import unnamed.CallbackAdapter;
import unnamed.PreviewScaleType;
import unnamed.LifecycleStage;
import unnamed.ClickAction;
import unnamed.DirectExecutor;
import unnamed.CameraPreviewView;
import unnamed.LibraryLog;
import unnamed.CameraSessionController;
import unnamed.BindCameraTask;

/// In-app answer photo capture with a live camera preview, a review
/// step and retake/use actions. Stays portrait on small screens.
final public class AnswerCameraActivity extends Activity implements LifecycleHost {
    /**
     * onCreate and onDestroy call checkMainThread then moveToState, while the other callbacks use
     * updateState.
     */
    public final StateRegistry lifecycleRegistry = new StateRegistry(this);
    /**
     * Shut down in onDestroy, after which ExecutorService rejects newly submitted tasks.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Stays null until a camera is bound, so toggleFlash and showPreview both check it before use.
     */
    public CameraSessionController cameraController;
    public CameraPreviewView preview;

    public CameraHandle unusedController;

    /**
     * Deleted when the user backs out and when returning from review to the live preview, so a
     * discarded capture never stays on disk.
     */
    public File outputFile;
    /**
     * Never null after onCreate; keys such as "close", "flash", "capture", "retake" and "use"
     * supply the on-screen text.
     */
    public HashMap labels;

    public Typeface font;

    public View shutter;
    public ImageButton flash;
    public ImageView review;
    public LinearLayout reviewBar;
    public TextView hint;
    /**
     * Starts false; toggleFlash flips it and picks the icon from it.
     */
    public boolean flashOn;
    public boolean unusedFlag;

    public CameraOrientationListener orientationListener;

    @Override public final StateRegistry getLifecycle() { return lifecycleRegistry; }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.checkMainThread("setCurrentState");
        lifecycleRegistry.moveToState(LifecycleStage.CREATED);

        // Without an output path the activity finishes before any view or camera work, so none of
        // the later fields get set.
        final String outputPath = getIntent().getStringExtra("output");
        if (outputPath == null) { finish(); return; }
        outputFile = new File(outputPath);
        final Object rawLabels = getIntent().getSerializableExtra("labels");
        // A missing extra or one of another type falls back to an empty map, making label() return
        // "" for every key.
        final HashMap parsedLabels = rawLabels instanceof HashMap ? (HashMap) rawLabels : null;
        labels = parsedLabels != null ? parsedLabels : new HashMap();

        Object assetFont;
        // Any failure loading the asset, such as a missing file, is wrapped so the next step can
        // fall back to Typeface.DEFAULT.
        try {
            assetFont = Typeface.createFromAsset(getAssets(), "flutter_assets/assets/fonts/Rubik.ttf");
        } catch (final Throwable e) {
            assetFont = new ErrorWrapper(e);
        }
        font = assetFont instanceof ErrorWrapper ? Typeface.DEFAULT : (Typeface) assetFont;

        // Lock screens narrower than 600dp to portrait.
        final android.content.res.Configuration config = getResources().getConfiguration();
        // For example, a phone whose smallest width is 411dp is locked to portrait, while a tablet
        // at 800dp may rotate.
        if (config.smallestScreenWidthDp < 600) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Draw behind transparent system bars.
        WindowSupport.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        // Layout — camera fills the screen, controls are layered over it.
        final FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        preview = new CameraPreviewView(this);
        preview.setImplementationMode(PreviewImplementationMode.COMPATIBLE);
        preview.setScaleType(PreviewScaleType.FIT_CENTER);
        root.addView(preview, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Post-capture preview, shown over the live view.
        review = new ImageView(this);
        review.setScaleType(ImageView.ScaleType.FIT_CENTER);
        review.setBackgroundColor(Color.BLACK);
        // Added after the preview, so FrameLayout draws it on top while a captured photo is shown.
        review.setVisibility(View.GONE);
        root.addView(review, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Holds every control and is added last, so the buttons and hint draw above both the
        // preview and the review image.
        final FrameLayout scrim = new FrameLayout(this);
        root.addView(scrim, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final LibraryLog insetsListener = new LibraryLog(6);
        ViewInsetsSupport.setInsetsListener(scrim, insetsListener);
        // Sizes go through dp() and are truncated to whole pixels; at density 2.0 the 78dp shutter
        // becomes 156px.
        final int padH = (int) dp(12), padV = (int) dp(12), capSize = (int) dp(78);

        final ImageButton closeBtn = createIconButton(R.drawable.ic_camera_close, label("close"), new CameraAction(this, 0));
        FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams((int) dp(52), (int) dp(52), Gravity.TOP | Gravity.START);
        closeLp.setMargins(padH, padV, padH, 0);
        scrim.addView(closeBtn, closeLp);

        flash = createIconButton(R.drawable.ic_camera_flash_off, label("flash"), new CameraAction(this, 1));
        // Stays hidden until showPreview finds that the bound camera reports a flash unit.
        flash.setVisibility(View.GONE);
        FrameLayout.LayoutParams flashLp = new FrameLayout.LayoutParams((int) dp(52), (int) dp(52), Gravity.TOP | Gravity.END);
        flashLp.setMargins(padH, padV, padH, 0);
        scrim.addView(flash, flashLp);

        // Centered message pill, hidden until needed.
        hint = new TextView(this);
        hint.setTypeface(font);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(15);
        hint.setGravity(Gravity.CENTER);
        hint.setPadding((int) dp(16), (int) dp(10), (int) dp(16), (int) dp(10));
        android.graphics.drawable.GradientDrawable hintBg = new android.graphics.drawable.GradientDrawable();
        hintBg.setCornerRadius(dp(14));
        hintBg.setColor(0xCC000000);
        hint.setBackground(hintBg);
        hint.setVisibility(View.GONE);
        FrameLayout.LayoutParams hintLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        hintLp.setMargins((int) dp(24), 0, (int) dp(24), 0);
        scrim.addView(hint, hintLp);

        // Capture button.
        shutter = new View(this);
        shutter.setContentDescription(label("capture"));
        android.graphics.drawable.GradientDrawable ring = new android.graphics.drawable.GradientDrawable();
        ring.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        ring.setColor(0xFFFFFFFF);
        ring.setStroke((int) dp(5), 0x66FFFFFF);
        shutter.setBackground(ring);
        shutter.setClickable(true);
        shutter.setFocusable(true);
        shutter.setOnClickListener(new ClickDispatcher(2, this));
        FrameLayout.LayoutParams capLp = new FrameLayout.LayoutParams(capSize, capSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        capLp.bottomMargin = (int) dp(28);
        scrim.addView(shutter, capLp);

        // Review action bar — "Retake" (outlined) + "Use" (filled), hidden
        // until a photo is under review.
        final LinearLayout rbar = new LinearLayout(this);
        rbar.setOrientation(LinearLayout.HORIZONTAL);
        rbar.setVisibility(View.GONE);
        rbar.setPadding((int) dp(16), (int) dp(12), (int) dp(16), (int) dp(20));

        Button retake = createActionButton(label("retake"), false, new CameraAction(this, 2));
        // Width 0 with weight 1 on both buttons splits the bar evenly; the end margin spaces the
        // pair apart.
        LinearLayout.LayoutParams rtLp = new LinearLayout.LayoutParams(0, (int) dp(52), 1f);
        rtLp.setMarginEnd((int) dp(12));
        rbar.addView(retake, rtLp);

        Button use = createActionButton(label("use"), true, new CameraAction(this, 3));
        rbar.addView(use, new LinearLayout.LayoutParams(0, (int) dp(52), 1f));

        reviewBar = rbar;
        scrim.addView(reviewBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Right-to-left layout for the whole screen.
        root.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        setContentView(root);

        // Get the shared camera provider (initializing it once per device
        // id), then bind the camera when it is ready.
        final CameraProviderRegistry registry = CameraProviderHolder.INSTANCE.registry;
        ListenableFuture providerFuture;
        // The registry lock makes concurrent launches see one initFuture, so the provider is
        // initialized only once.
        synchronized (registry.lock) {
            // Below API 34 every context shares device id 0.
            final int deviceId = Build.VERSION.SDK_INT >= 34 ? ContextApi34.getDeviceId(this) : 0;
            final LinkedHashMap states = DeviceStateCache.STATES;
            DeviceState deviceState;
            synchronized (states) {
                final Integer key = deviceId;
                // A DeviceState is created on first use per device id and then reused from the
                // shared map, under the map's own lock.
                Object cached = states.get(key);
                if (cached == null) {
                    cached = new DeviceState();
                    states.put(key, cached);
                }
                deviceState = (DeviceState) cached;
            }
            registry.deviceState = deviceState;
            providerFuture = registry.initFuture;
            // Only the first caller builds the init chain; it is stored in registry.initFuture
            // before the listener is attached so later callers reuse it.
            if (providerFuture == null) {
                final CameraRuntime runtime = new CameraRuntime(this, null);
                final FutureChain start = FutureChain.from(registry.pendingFuture);
                final CameraStep initStep = new CameraStep(3, runtime);
                final TransformFuture initialized = FutureUtils.transform(start, new AsyncFunctionAdapter(25, initStep), DirectExecutors.direct());
                final ChainedInvoker onInitialized = new ChainedInvoker(registry, runtime, this, 1);
                final AsyncFunctionAdapter afterInit = new AsyncFunctionAdapter(26, onInitialized);
                final DirectExecutor initExecutor = DirectExecutors.direct();
                final FutureChain ready = FutureUtils.transform(initialized, new CallbackAdapter(afterInit), initExecutor);
                registry.initFuture = ready;
                final CallbackAdapter onReady = new CallbackAdapter(registry);
                final DirectExecutor listenerExecutor = DirectExecutors.direct();
                ready.addListener(new CallbackRunnable(0, ready, onReady), listenerExecutor);
                // Callers receive a wrapper around ready rather than the stored future itself.
                providerFuture = FutureUtils.nonCancelling(ready);
            }
        }
        final ProviderFunction providerFunction = new ProviderFunction(7);
        final ProviderTransform providerTransform = new ProviderTransform(11, providerFunction);
        final DirectExecutor transformExecutor = DirectExecutors.direct();
        // The transform runs on the thread that completes the provider future, while
        // BindCameraTask runs on the main thread after this task finishes.
        final FutureChain task = FutureUtils.transform(providerFuture, new CallbackAdapter(providerTransform), transformExecutor);
        task.addListener(new BindCameraTask(1, this, task), FutureUtils.mainThreadExecutor(this));

        // Track device orientation when the sensor supports it.
        final CameraOrientationListener oel = new CameraOrientationListener(this);
        // Enabled only when the sensor can detect orientation; onDestroy disables it.
        if (oel.canDetectOrientation()) oel.enable();
        orientationListener = oel;
    }

    /**
     * onStart and onResume advance the state after the superclass call, while onPause and onStop
     * step it back before theirs: RESUMED to STARTED, then STARTED to CREATED.
     */
    @Override public final void onStart() { super.onStart(); lifecycleRegistry.updateState(LifecycleStage.STARTED); }
    @Override public final void onResume() { super.onResume(); lifecycleRegistry.updateState(LifecycleStage.RESUMED); }
    @Override public final void onPause() { lifecycleRegistry.updateState(LifecycleStage.STARTED); super.onPause(); }
    @Override public final void onStop() { lifecycleRegistry.updateState(LifecycleStage.CREATED); super.onStop(); }

    @Override public final void onDestroy() {
        if (orientationListener != null) orientationListener.disable();
        lifecycleRegistry.checkMainThread("setCurrentState");
        lifecycleRegistry.moveToState(LifecycleStage.DESTROYED);
        executor.shutdown();
        super.onDestroy();
    }

    @Override public final void onBackPressed() {
        // Back from the review step returns to the live preview.
        if (reviewBar.getVisibility() == View.VISIBLE) {
            showPreview();
            return;
        }
        outputFile.delete();
        setResult(RESULT_CANCELED);
        finish();
    }

    public final float dp(final float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A missing key, or an empty label map, yields "" rather than null, so views never get null
     * text.
     */
    public final String label(final String key) {
        final String value = (String) labels.get(key);
        return value == null ? "" : value;
    }

    /**
     * Builds a round, translucent-black icon button with a white-tinted icon and routes clicks
     * through ClickDispatcher to the given action.
     */
    public final ImageButton createIconButton(final int icon, final String description, final ClickAction action) {
        final ImageButton button = new ImageButton(this);
        button.setImageResource(icon);
        button.setColorFilter(Color.WHITE);
        button.setContentDescription(description);
        final android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        bg.setColor(0x66000000);
        button.setBackground(bg);
        button.setOnClickListener(new ClickDispatcher(0, action));
        return button;
    }

    /**
     * Primary buttons get a solid blue fill; secondary ones get a translucent white fill with a
     * 1.5dp outline. Removing the state-list animator drops the default press elevation change.
     */
    public final Button createActionButton(final String text, final boolean primary, final ClickAction action) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        // From API 28 the bold face comes from MiscCompat; earlier versions use Typeface.create
        // with BOLD.
        button.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? MiscCompat.asBold(font) : Typeface.create(font, Typeface.BOLD));
        button.setTextSize(16f);
        button.setTextColor(Color.WHITE);
        button.setStateListAnimator(null);
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setCornerRadius(dp(16));
        if (primary) {
            bg.setColor(0xFF1976D2);
        } else {
            bg.setColor(0x33FFFFFF);
            bg.setStroke((int) dp(1.5f), 0x99FFFFFF);
        }
        button.setBackground(bg);
        button.setOnClickListener(new ClickDispatcher(1, action));
        return button;
    }

    public final void toggleFlash() {
        // The flag and icon change even when no camera is bound or the camera exposes no torch
        // switch.
        flashOn = !flashOn;
        if (cameraController != null) {
            final TorchSwitch control = cameraController.session.camera.torchSwitch;
            if (control != null) control.enableTorch(flashOn);
        }
        flash.setImageResource(flashOn ? R.drawable.ic_camera_flash_on : R.drawable.ic_camera_flash_off);
    }

    public static final int ZERO_VALUE = 0;

    /**
     * Clearing the drawable drops the review bitmap; the flash button is only ever made visible
     * here, never hidden, so it keeps its earlier visibility when no flash is reported.
     */
    public final void showPreview() {
        outputFile.delete();
        review.setImageDrawable(null);
        review.setVisibility(View.GONE);
        reviewBar.setVisibility(View.GONE);
        preview.setVisibility(View.VISIBLE);
        shutter.setVisibility(View.VISIBLE);
        final CameraDetails cameraInfo = cameraController != null ? cameraController.getCameraDetails() : null;
        // A null cameraInfo passes the cast, and the null check below then leaves flashAvail
        // false.
        final CameraDetailsImpl infoImpl = (CameraDetailsImpl) cameraInfo;
        final boolean flashAvail = infoImpl != null && infoImpl.flashInfo.isAvailable();
        if (flashAvail) flash.setVisibility(View.VISIBLE);
    }

    /**
     * Static, taking the activity only to read the display size.
     */
    public static final Bitmap loadRotatedBitmap(final AnswerCameraActivity activity, final File imageFile) throws IOException {
        // Decode at the largest power-of-two sub-sample that still covers
        // the screen's longer side, then apply the EXIF rotation.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(imageFile.getPath(), bounds);

        int maxDim = Math.max(activity.getResources().getDisplayMetrics().widthPixels,
                              activity.getResources().getDisplayMetrics().heightPixels);
        // Example: a 4000x3000 photo on a 1080x1920 screen gives maxDim 1920; 4000/2=2000 ≥ 1920
        // makes sample 2, then 4000/4=1000 < 1920 stops, so the decode is 2000x1500. If bounds
        // could not be read, outWidth is -1 and sample stays 1.
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxDim) sample *= 2;

        BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
        decodeOpts.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(imageFile.getPath(), decodeOpts);
        // getClass() throws NullPointerException when decodeFile returned null for an unreadable
        // file, ending the method there.
        decoded.getClass();
        ExifInterface exif = new ExifInterface(imageFile.getPath());
        // Only the three pure rotations are handled; flipped or transposed orientations fall to
        // the default of 0 degrees.
        int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        float degrees;
        switch (rotation) {
            case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
            case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
            case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
            default: degrees = 0; break;
        }

        if (degrees == 0) {
            return decoded;
        }

        int width = decoded.getWidth();
        int height = decoded.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering is on for a smooth rotation; the original is recycled only when a new bitmap
        // came back, so the returned one is never recycled.
        Bitmap transformed = Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, true);
        transformed.getClass();
        if (transformed != decoded) {
            decoded.recycle();
        }
        return transformed;
    }
}
