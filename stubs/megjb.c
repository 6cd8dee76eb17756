/*
 * Stand-in for the game engine libmegjb, whose native code is not here: it implements the natives
 * the Java side calls and prints each call as one line on Java's System.out.
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *line)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_cn_normetia_XPayment_PaymentNotify(JNIEnv *env, jclass cls, jstring payId,
        jstring title, jint price, jint type, jint stat, jint resid)
{
    const char *id = (*env)->GetStringUTFChars(env, payId, NULL);
    const char *name = (*env)->GetStringUTFChars(env, title, NULL);
    char line[512];
    snprintf(line, sizeof line, "PaymentNotify %s %s %d %d %d %d", id, name, price, type, stat, resid);
    (*env)->ReleaseStringUTFChars(env, payId, id);
    (*env)->ReleaseStringUTFChars(env, title, name);
    say(env, line);
}

JNIEXPORT void JNICALL Java_cn_normetia_XPayment_EngineExit(JNIEnv *env, jclass cls)
{
    say(env, "EngineExit");
}
