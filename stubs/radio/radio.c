/*
 * Stand-in for the native library "radio" (libradio.so), which the first commit loads but does
 * not ship. It is not the real library: it holds none of its values.
 *
 * - App.getSignature1/2 return a value that no package name can contain (package names hold only
 *   letters, digits, '_' and '.'), so App.onCreate's package check stays in force and fails.
 * - APISyncWorker's five signing functions return stand-in values of their kind; the stand-in
 *   catalogue API (stubs/api/ApiServer.java) checks request signatures with the same values.
 */
#include <jni.h>

static jstring str(JNIEnv *env, const char *value) {
    return (*env)->NewStringUTF(env, value);
}

JNIEXPORT jstring JNICALL Java_com_cylavel_coreradio_App_getSignature1(JNIEnv *env, jobject self) {
    return str(env, "<no package: stand-in library>");
}

JNIEXPORT jstring JNICALL Java_com_cylavel_coreradio_App_getSignature2(JNIEnv *env, jobject self) {
    return str(env, "<no package: stand-in library>");
}

/*
 * The same two functions under the names Robolectric binds App's natives to when it instruments
 * App for the tests' ShadowApp (with callNativeMethodsByDefault): "$$robo$$<name>$nativeBinding".
 */
JNIEXPORT jstring JNICALL Java_com_cylavel_coreradio_App__00024_00024robo_00024_00024getSignature1_00024nativeBinding(JNIEnv *env, jobject self) {
    return Java_com_cylavel_coreradio_App_getSignature1(env, self);
}

JNIEXPORT jstring JNICALL Java_com_cylavel_coreradio_App__00024_00024robo_00024_00024getSignature2_00024nativeBinding(JNIEnv *env, jobject self) {
    return Java_com_cylavel_coreradio_App_getSignature2(env, self);
}

/* SimpleDateFormat pattern of the Date header; it carries the zone offset */
JNIEXPORT jstring JNICALL Java_com_cylavel_coreradio_work_APISyncWorker_getPayloadPatternRequest(JNIEnv *env, jobject self) {
    return str(env, "yyyy-MM-dd'T'HH:mm:ssZ");
}

/* signed payload: path, payload date, nonce */
JNIEXPORT jstring JNICALL Java_com_cylavel_coreradio_work_APISyncWorker_getPayloadFormat(JNIEnv *env, jobject self) {
    return str(env, "%s\n%s\n%s");
}

JNIEXPORT jstring JNICALL Java_com_cylavel_coreradio_work_APISyncWorker_getSignAlgorithm(JNIEnv *env, jobject self) {
    return str(env, "HmacSHA256");
}

/* SimpleDateFormat pattern of the date in the signed payload */
JNIEXPORT jstring JNICALL Java_com_cylavel_coreradio_work_APISyncWorker_getPayloadPatternPayload(JNIEnv *env, jobject self) {
    return str(env, "yyyyMMddHHmmss");
}

JNIEXPORT jstring JNICALL Java_com_cylavel_coreradio_work_APISyncWorker_getSignKey(JNIEnv *env, jobject self) {
    return str(env, "stand-in-sign-key");
}
