/*
 * Answers platform-channel method calls from the Flutter side for one MainActivity, choosing a set
 * of handlers by the mode fixed at construction. Calls are completed through the MethodResult they
 * carry: directly, from a background executor, or later after an activity result or a permission
 * request. In those later cases the result is parked on the activity's filePicker or
 * storageHelper. Those pending slots are shared across calls, so a new pick, or a save waiting on
 * permission, first settles the one it replaces. Unknown method names are answered with
 * notImplemented.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.lorvorix.russian.MainActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

public final class MethodCallRouter implements CallHandler {
	/**
	 * Fixed at construction, so a router instance only ever serves one call set; the activity
	 * supplies every window, service and helper the handlers touch.
	 */
	public final int mode;
	public final MainActivity activity;

	public MethodCallRouter(MainActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onMethodCall(ChannelCall methodCall, MethodResult result) {
		// Mode 0 serves only the "watch" call; every other mode serves the general calls below.
		switch (mode) {
			case 0:
				methodCall.getClass();
				if (((String) methodCall.method).equals("watch")) {
					// Only an argument equal to Boolean.TRUE turns watching on; false, null or any
					// other value just stops it.
					boolean enabled = ObjectUtils.equal(methodCall.arguments, Boolean.TRUE);
					OrientationEventListener oldListener = this.activity.orientationListener;
					// The previous listener is always disabled and dropped first, so repeated
					// "watch" true calls never leave two listeners running.
					if (oldListener != null) {
						oldListener.disable();
					}
					this.activity.orientationListener = null;
					if (enabled) {
						OrientationHolder holder = new OrientationHolder();
						OrientationMonitor monitor =
							new OrientationMonitor(this.activity, holder);
						// On hardware that cannot detect orientation the monitor is still stored
						// but never enabled, so a later "watch" call finds and disables it as
						// usual.
						if (monitor.canDetectOrientation()) {
							monitor.enable();
						}
						this.activity.orientationListener = monitor;
					}
					result.success(null);
				} else {
					result.notImplemented();
				}
				return;
			default:
				methodCall.getClass();
				Object arguments = methodCall.arguments;
				String method = (String) methodCall.method;
				// Switching on the name's hashCode narrows the candidates, and each case re-checks
				// the name with equals before handling it.
				switch (method.hashCode()) {
					case -1492605159:
						if (!method.equals("pickChatPdf")) {
							break;
						}
						CameraCaptureProvider provider = this.activity.filePicker;
						provider.getClass();
						// An earlier PDF pick still waiting is answered with NoResult.INSTANCE and
						// cleared before a new one starts, so at most one document result is
						// pending.
						MethodResult sink = (MethodResult) provider.documentResult;
						if (sink != null) {
							sink.success(NoResult.INSTANCE);
						}
						provider.documentResult = null;
						Intent intent =
							new Intent("android.intent.action.OPEN_DOCUMENT")
								.setType("application/pdf")
								.addCategory("android.intent.category.OPENABLE");
						intent.getClass();
						try {
							((Activity) provider.activity).startActivityForResult(intent, 9304);
						} catch (ActivityNotFoundException e) {
							result.error("PICK_FAILED", null, null);
							return;
						}
						// Stored only after the picker launched; if no app handles the intent,
						// PICK_FAILED is returned and documentResult stays null.
						provider.documentResult = result;
						return;
					case -708326533:
						if (!method.equals("compressAnswerImage")) {
							break;
						}
						CameraCaptureProvider provider2 = this.activity.filePicker;
						provider2.getClass();
						String path = (String) methodCall.argument("path");
						Integer sideArg = (Integer) methodCall.argument("side");
						// Missing "side" and "quality" arguments default to 1600 and 0.8, so a
						// call with only a path hands (path, 1600, 0.8) to the task.
						int side = sideArg != null ? sideArg.intValue() : 1600;
						Double qualityArg = (Double) methodCall.argument("quality");
						double quality = qualityArg != null ? qualityArg.doubleValue() : 0.8;
						((ExecutorService) provider2.executor)
							.execute(new ImageCompressTask(provider2, path, side, quality, result));
						return;
					case -504883868:
						if (!method.equals("openLink")) {
							break;
						}
						String url = null;
						// A non-String argument, including null, is passed on as a null URL; the
						// value returned by openExternalApp is the reply.
						if (arguments instanceof String) {
							url = (String) arguments;
						}
						result.success(this.activity.openExternalApp(url, true));
						return;
					case -378836750:
						if (!method.equals("openDownload")) {
							break;
						}
						StorageHelper storage = this.activity.storageHelper;
						storage.getClass();
						String uriString = null;
						if (arguments instanceof String) {
							uriString = (String) arguments;
						}
						boolean launched = false;
						// Only content URIs are opened; a null argument, a parse failure caught
						// into ErrorWrapper, or any other scheme leaves launched false.
						if (uriString != null) {
							Uri uri;
							Object value;
							try {
								value = Uri.parse(uriString);
							} catch (Throwable e) {
								value = new ErrorWrapper(e);
							}
							uri = (Uri) (!(value instanceof ErrorWrapper) ? value : null);
							if (uri != null && ObjectUtils.equal(uri.getScheme(), "content")) {
								Intent readDownload =
									new Intent("android.intent.action.VIEW")
										.setDataAndType(uri, "application/pdf")
										.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
								readDownload.getClass();
								try {
									storage.activity.startActivity(readDownload);
									launched = true;
								} catch (
									ActivityNotFoundException | SecurityException ignored) {
								}
							}
						}
						result.success(launched);
						return;
					case -309012785:
						if (!method.equals("protect")) {
							break;
						}
						Object value2;
						try {
							// Any failure, from a null or non-byte[] argument to a key or cipher
							// error, is caught and answered as success(null), never as an error.
							arguments.getClass();
							byte[] plain = (byte[]) arguments;
							Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
							// No IV is passed, so the cipher supplies one.
							cipher.init(Cipher.ENCRYPT_MODE, KeyProvider.getKey());
							byte[] iv = cipher.getIV();
							iv.getClass();
							byte[] ciphertext = cipher.doFinal(plain);
							ciphertext.getClass();
							// Output is the IV followed by the ciphertext.
							byte[] output = Arrays.copyOf(iv, iv.length + ciphertext.length);
							System.arraycopy(ciphertext, 0, output, iv.length, ciphertext.length);
							value2 = output;
						} catch (Throwable e) {
							value2 = new ErrorWrapper(e);
						}
						result.success(!(value2 instanceof ErrorWrapper) ? value2 : null);
						return;
					case 128125436:
						if (!method.equals("openWhatsapp")) {
							break;
						}
						String whatsappUrl = null;
						if (arguments instanceof String) {
							whatsappUrl = (String) arguments;
						}
						// Same as openLink except that openExternalApp gets false as its second
						// argument.
						result.success(this.activity.openExternalApp(whatsappUrl, false));
						return;
					case 347240634:
						if (!method.equals("openAppSettings")) {
							break;
						}
						StorageHelper storage2 = this.activity.storageHelper;
						storage2.getClass();
						Activity activity = storage2.activity;
						boolean opened = false;
						// Opens this app's details page in system settings; the reply is false
						// only when no activity handles that intent.
						try {
							Intent details =
								new Intent(
										"android.settings.APPLICATION_DETAILS_SETTINGS",
										Uri.fromParts("package", activity.getPackageName(), null))
									.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.startActivity(details);
							opened = true;
						} catch (ActivityNotFoundException ignored2) {
						}
						result.success(opened);
						return;
					case 532060688:
						if (!method.equals("keepScreenOn")) {
							break;
						}
						// Only Boolean.TRUE keeps the screen on; false, null or any other argument
						// clears the flag.
						if (ObjectUtils.equal(arguments, Boolean.TRUE)) {
							this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						} else {
							this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						}
						result.success(null);
						return;
					case 780852260:
						if (!method.equals("deviceInfo")) {
							break;
						}
						this.activity.getClass();
						Object globalName;
						// A failing device_name lookup yields a null deviceName instead of failing
						// the call; android_id is read without that guard.
						try {
							globalName =
								Settings.Global.getString(
									this.activity.getContentResolver(), "device_name");
						} catch (Throwable e) {
							globalName = new ErrorWrapper(e);
						}
						String deviceName = (String) (globalName instanceof ErrorWrapper ? null : globalName);
						String androidId =
							Settings.Secure.getString(this.activity.getContentResolver(), "android_id");
						// Devices whose smallest width is at least 600 dp count as tablets: for
						// example, 411 dp gives false and 800 dp gives true.
						result.success(
							MapBuilder.build(new Entry[] {
								new Entry("androidId", androidId),
								new Entry("manufacturer", Build.MANUFACTURER),
								new Entry("model", Build.MODEL),
								new Entry("deviceName", deviceName),
								new Entry("release", Build.VERSION.RELEASE),
								new Entry("sdk", Build.VERSION.SDK_INT),
								new Entry(
									"tablet", this.activity.getResources().getConfiguration().smallestScreenWidthDp >= 600)}));
						return;
					case 900010168:
						if (!method.equals("dataFolder")) {
							break;
						}
						// The reply is the absolute path of the app-private files directory.
						result.success(this.activity.getFilesDir().getAbsolutePath());
						return;
					case 950145687:
						if (!method.equals("pickAnswerImages")) {
							break;
						}
						CameraCaptureProvider provider3 = this.activity.filePicker;
						provider3.getClass();
						String source = (String) methodCall.argument("source");
						Integer maxInt = (Integer) methodCall.argument("max");
						// A missing "max" means 1, and values below 1 are raised to 1 further
						// down, so multiple selection is only requested when the limit exceeds 1.
						int max = maxInt != null ? maxInt.intValue() : 1;
						Map<?, ?> labels = (Map<?, ?>) methodCall.argument("labels");
						Activity activity2 = (Activity) provider3.activity;
						// An earlier image request still pending is answered with
						// NoResult.INSTANCE and cleared before the new one begins.
						MethodResult sink2 = (MethodResult) provider3.callback;
						if (sink2 != null) {
							sink2.success(NoResult.INSTANCE);
						}
						provider3.callback = null;
						// Cached files last modified more than 3600000 ms (one hour) before now
						// are deleted; a null listing skips the cleanup.
						long cutoff = System.currentTimeMillis() - 3600000;
						File[] cached = provider3.getCacheDirectory().listFiles();
						if (cached != null) {
							for (File file : cached) {
								if (file.lastModified() < cutoff) {
									file.delete();
								}
							}
						}
						// Any source other than "camera", including null, opens a gallery picker.
						if (!ObjectUtils.equal(source, "camera")) {
							int limit = max < 1 ? 1 : max;
							Intent intent2;
							// The system photo picker is used on API 33 and later, or on API 30
							// and later with SDK extension version 2 or higher; other devices fall
							// back to GET_CONTENT with ALLOW_MULTIPLE.
							if (Build.VERSION.SDK_INT >= 33
								|| (Build.VERSION.SDK_INT >= 30
								&& SdkVersion.getExtensionVersion() >= 2)) {
								intent2 = new Intent("android.provider.action.PICK_IMAGES");
								intent2.setType("image/*");
								// Example: max 5 sets PICK_IMAGES_MAX to 5, while max 0 or 1
								// leaves it unset for single selection.
								if (limit > 1) {
									intent2.putExtra("android.provider.extra.PICK_IMAGES_MAX", limit);
								}
							} else {
								intent2 =
									new Intent("android.intent.action.GET_CONTENT")
										.setType("image/*")
										.addCategory("android.intent.category.OPENABLE")
										.putExtra("android.intent.extra.ALLOW_MULTIPLE", limit > 1);
								intent2.getClass();
							}
							try {
								activity2.startActivityForResult(intent2, 9302);
							} catch (ActivityNotFoundException e2) {
								result.error("PICK_FAILED", null, null);
								return;
							}
							// Stored only after a successful launch; an unavailable picker answers
							// PICK_FAILED at once.
							provider3.callback = result;
							return;
						}
						// Camera labels are copied into a fresh HashMap, which is empty when none
						// were sent.
						provider3.labels =
							new HashMap<>(labels == null ? EmptyMapping.INSTANCE : labels);
						// With camera permission startCamera takes the result directly; without it
						// the result is parked in callback while permission is requested with code
						// 9303.
						if (activity2.checkSelfPermission("android.permission.CAMERA")
							== PackageManager.PERMISSION_GRANTED) {
							provider3.startCamera(result);
							return;
						} else {
							provider3.callback = result;
							activity2.requestPermissions(
								new String[]{"android.permission.CAMERA"}, 9303);
							return;
						}
					case 1006227858:
						if (!method.equals("ringerSilent")) {
							break;
						}
						Object audioService = this.activity.getSystemService("audio");
						audioService.getClass();
						// Any ringer mode other than normal, that is silent or vibrate, reports
						// true.
						result.success(
							((AudioManager) audioService).getRingerMode() != AudioManager.RINGER_MODE_NORMAL);
						return;
					case 1363419429:
						if (!method.equals("saveDownload")) {
							break;
						}
						String name = (String) methodCall.argument("name");
						byte[] bytes = (byte[]) methodCall.argument("bytes");
						// Both "name" and "bytes" are required; if either is missing the call
						// answers SAVE_FAILED before any storage work.
						if (name == null || bytes == null) {
							result.error("SAVE_FAILED", null, null);
							return;
						}
						StorageHelper storage3 = this.activity.storageHelper;
						storage3.getClass();
						Executor executor = storage3.executor;
						Activity activity3 = storage3.activity;
						// On API 29 and later the scoped-storage task runs on the executor without
						// asking for storage permission.
						if (Build.VERSION.SDK_INT >= 29) {
							executor.execute(
								new DispatchRunnable(
									new ScopedStorageTask(storage3, name, bytes, 0),
									storage3,
									result,
									10));
							return;
						}
						// Below API 29 the write permission is needed; if it is granted, the
						// download task runs now on the executor.
						if (activity3.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
							== PackageManager.PERMISSION_GRANTED) {
							executor.execute(
								new PermissionDownloadTask(storage3, name, bytes, result, 2));
							return;
						} else {
							// A save already waiting on permission is failed with STORAGE_DENIED,
							// then this request replaces it as pendingResult and pendingDownload,
							// so only the newest waits.
							MethodResult previous = storage3.pendingResult;
							if (previous != null) {
								previous.error("STORAGE_DENIED", null, null);
							}
							storage3.pendingResult = result;
							storage3.pendingDownload = new PermissionDownloadTask(storage3, name, bytes, result, 2);
							activity3.requestPermissions(
								new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 9202);
							return;
						}
					case 1402788374:
						if (!method.equals("unprotect")) {
							break;
						}
						Object value3;
						try {
							arguments.getClass();
							byte[] data = (byte[]) arguments;
							// Input of 12 bytes or fewer is answered with null without decrypting.
							if (data.length <= 12) {
								value3 = null;
							} else {
								// The first 12 bytes are the IV.
								Cipher cipher2 = Cipher.getInstance("AES/GCM/NoPadding");
								// A 128-bit GCM tag.
								cipher2.init(Cipher.DECRYPT_MODE, KeyProvider.getKey(), new GCMParameterSpec(128, data, 0, 12));
								// Example: 40 input bytes hand 28 bytes (ciphertext plus the
								// 16-byte tag) to doFinal, giving 12 plaintext bytes; a tag
								// mismatch throws and ends as null.
								value3 = cipher2.doFinal(data, 12, data.length - 12);
							}
						} catch (Throwable e3) {
							value3 = new ErrorWrapper(e3);
						}
						// As with protect, any failure becomes success(null), so callers see null
						// for both bad input and failed authentication.
						result.success(!(value3 instanceof ErrorWrapper) ? value3 : null);
						return;
					case 1984769359:
						if (!method.equals("memoryInfo")) {
							break;
						}
						Object activityService = this.activity.getSystemService("activity");
						activityService.getClass();
						ActivityManager manager = (ActivityManager) activityService;
						ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
						// getMemoryInfo fills info in place; only totalMem, boxed as a Long, is
						// reported alongside the low-RAM flag.
						manager.getMemoryInfo(info);
						result.success(
							MapBuilder.build(new Entry[] {
								new Entry("lowRam", manager.isLowRamDevice()),
								new Entry("totalBytes", Long.valueOf(info.totalMem))}));
						return;
					default:
						result.notImplemented();
						return;
				}
				// Reached when a name's hash matched a case but equals did not.
				result.notImplemented();
				return;
		}
	}
}
