/*
 * Stand-in for libchirp-sdk-native, the Chirp SDK's native engine, which this build cannot have.
 * It implements the JNI functions declared by io.chirp.chirpsdk.ChirpSDKNative and
 * ChirpSDKNativeStatic (their names are the ones the Kotlin side binds), with the behaviour the
 * Kotlin side relies on: create with credentials, configure, start, stop and destroy, each state
 * change reported through the callbacks ChirpSDKNative declares; send, which encodes the payload
 * into the output audio and reports sending and sent; receive, which decodes the input audio and
 * reports receiving and received; version and error strings.
 *
 * This is not Chirp's audio protocol. The encoding is a plain framing of bytes as samples, enough
 * for a payload sent by one instance to be received by any instance fed the same audio:
 *   audio   8-bit unsigned mono PCM, 128 = silence (the format of io.chirp.audio.AudioEngine)
 *   frame   preamble 0xA7, payload length, payload bytes, checksum (xor of length and payload)
 *   bit     SYMBOL_SAMPLES samples at 128 + amplitude (1) or 128 - amplitude (0), most
 *           significant bit first; the amplitude follows the volume
 * The decoder starts a frame at the first sample away from silence.
 *
 * Config (setConfig): "key=value" pairs separated by ';', keys name, version and
 * max_payload_length; a key left out keeps its default ("standard", 1, 32). Credentials must be
 * non-empty; they are checked online by the Kotlin side, never here, and there is no offline
 * licence.
 *
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux chirp_native.c
 *        -o libchirp-sdk-native.so -lpthread
 */
#define _GNU_SOURCE
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define MAX_INSTANCES 16
#define CHANNEL_COUNT 1
#define SYMBOL_SAMPLES 16
#define PREAMBLE 0xA7
#define AMPLITUDE 100
#define THRESHOLD 8
#define SILENCE 128
#define MAX_PAYLOAD 255
#define DEFAULT_SAMPLE_RATE 44100

/* io.chirp.chirpsdk.models.ChirpSDKState codes */
enum {
    STATE_NOT_CREATED = 0,
    STATE_STOPPED = 1,
    STATE_RUNNING = 2,
    STATE_SENDING = 3,
    STATE_RECEIVING = 4
};

/* Error codes; 42, 45 and 200-203 are those of io.chirp.connect.ErrorCode */
enum {
    CHIRP_SDK_OK = 0,
    CHIRP_SDK_OUT_OF_MEMORY = 1,
    CHIRP_SDK_NOT_INITIALISED = 2,
    CHIRP_SDK_NOT_RUNNING = 3,
    CHIRP_SDK_ALREADY_RUNNING = 4,
    CHIRP_SDK_ALREADY_SENDING = 5,
    CHIRP_SDK_TOO_MANY_INSTANCES = 6,
    CHIRP_SDK_INVALID_SAMPLE_RATE = 20,
    CHIRP_SDK_AUDIO_IO_ERROR = 21,
    CHIRP_SDK_INVALID_VOLUME = 22,
    CHIRP_SDK_DEVICE_IS_MUTED = 23,
    CHIRP_SDK_INVALID_CONFIG = 40,
    CHIRP_SDK_INVALID_CREDENTIALS = 42,
    CHIRP_SDK_MISSING_CONFIG = 45,
    CHIRP_SDK_PAYLOAD_EMPTY = 60,
    CHIRP_SDK_PAYLOAD_TOO_LONG = 61,
    CHIRP_SDK_INVALID_CHANNEL = 62,
    CHIRP_SDK_NETWORK_ERROR = 200,
    CHIRP_SDK_NETWORK_REQUEST_ERROR = 201,
    CHIRP_SDK_ACCOUNT_DISABLED = 203
};

static const struct { int code; const char *text; } error_texts[] = {
    { CHIRP_SDK_OK, "No error" },
    { CHIRP_SDK_OUT_OF_MEMORY, "Out of memory" },
    { CHIRP_SDK_NOT_INITIALISED, "The SDK is not initialised" },
    { CHIRP_SDK_NOT_RUNNING, "The SDK is not running" },
    { CHIRP_SDK_ALREADY_RUNNING, "The SDK is already running" },
    { CHIRP_SDK_ALREADY_SENDING, "The SDK is already sending a payload" },
    { CHIRP_SDK_TOO_MANY_INSTANCES, "Too many SDK instances" },
    { CHIRP_SDK_INVALID_SAMPLE_RATE, "Invalid sample rate" },
    { CHIRP_SDK_AUDIO_IO_ERROR, "Audio input/output error" },
    { CHIRP_SDK_INVALID_VOLUME, "Invalid volume, it must be between 0 and 1" },
    { CHIRP_SDK_DEVICE_IS_MUTED, "The device is muted" },
    { CHIRP_SDK_INVALID_CONFIG, "Invalid config" },
    { CHIRP_SDK_INVALID_CREDENTIALS, "Invalid credentials" },
    { CHIRP_SDK_MISSING_CONFIG, "No config is available for these credentials" },
    { CHIRP_SDK_PAYLOAD_EMPTY, "The payload is empty" },
    { CHIRP_SDK_PAYLOAD_TOO_LONG, "The payload is longer than the protocol allows" },
    { CHIRP_SDK_INVALID_CHANNEL, "Invalid channel" },
    { CHIRP_SDK_NETWORK_ERROR, "Network error" },
    { CHIRP_SDK_NETWORK_REQUEST_ERROR, "Couldn't reach the server" },
    { CHIRP_SDK_ACCOUNT_DISABLED, "The account is disabled" }
};

typedef struct {
    jweak owner;                  /* the ChirpSDKNative object; NULL when the slot is free */
    int configured;
    int running;
    int sending;
    int receiving;
    char protocol_name[64];
    int protocol_version;
    int max_payload_length;
    int channel;
    float volume;
    int output_sample_rate;
    int input_sample_rate;
    int listen_to_self;
    unsigned int seed;
    /* the frame being played: its samples, and the payload for the sent callback */
    unsigned char *out;
    int out_length;
    int out_position;
    jbyte sent_payload[MAX_PAYLOAD];
    int sent_length;
    /* the frame being heard */
    int rx_samples;               /* samples of the current bit so far */
    int rx_sum;                   /* their sum of deviations from silence */
    int rx_bits;                  /* bits of the current byte so far */
    int rx_byte;
    int rx_count;                 /* bytes of the frame so far */
    unsigned char rx_frame[MAX_PAYLOAD + 3];
} Instance;

static Instance instances[MAX_INSTANCES];
/* Recursive: a callback may call back into the library on the same thread */
static pthread_mutex_t lock = PTHREAD_RECURSIVE_MUTEX_INITIALIZER_NP;

static Instance *find(JNIEnv *env, jobject thiz) {
    for (int i = 0; i < MAX_INSTANCES; i++) {
        if (instances[i].owner != NULL && (*env)->IsSameObject(env, instances[i].owner, thiz)) {
            return &instances[i];
        }
    }
    return NULL;
}

static void release(JNIEnv *env, Instance *in) {
    free(in->out);
    if (in->owner != NULL) {
        (*env)->DeleteWeakGlobalRef(env, in->owner);
    }
    memset(in, 0, sizeof(*in));
}

/* A free slot, or one whose object has been collected without being destroyed */
static Instance *create(JNIEnv *env, jobject thiz) {
    for (int i = 0; i < MAX_INSTANCES; i++) {
        Instance *in = &instances[i];
        if (in->owner == NULL || (*env)->IsSameObject(env, in->owner, NULL)) {
            release(env, in);
            in->owner = (*env)->NewWeakGlobalRef(env, thiz);
            in->volume = 1.0f;
            in->seed = (unsigned int) time(NULL) ^ (unsigned int) i;
            return in;
        }
    }
    return NULL;
}

static int state_of(const Instance *in) {
    if (in == NULL || !in->configured) return STATE_NOT_CREATED;
    if (!in->running) return STATE_STOPPED;
    if (in->sending) return STATE_SENDING;
    if (in->receiving) return STATE_RECEIVING;
    return STATE_RUNNING;
}

/* Calls a void method of the ChirpSDKNative object; 0, or -1 if it threw */
static int callback(JNIEnv *env, jobject thiz, const char *name, const char *signature, ...) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID method = (*env)->GetMethodID(env, cls, name, signature);
    (*env)->DeleteLocalRef(env, cls);
    if (method == NULL) return -1;
    va_list args;
    va_start(args, signature);
    (*env)->CallVoidMethodV(env, thiz, method, args);
    va_end(args);
    return (*env)->ExceptionCheck(env) ? -1 : 0;
}

static int payload_callback(JNIEnv *env, jobject thiz, const char *name, const jbyte *payload, int length, int channel) {
    jbyteArray array = NULL;
    if (payload != NULL) {
        array = (*env)->NewByteArray(env, length);
        if (array == NULL) return -1;
        (*env)->SetByteArrayRegion(env, array, 0, length, payload);
    }
    int result = callback(env, thiz, name, "([BI)V", array, (jint) channel);
    if (array != NULL) (*env)->DeleteLocalRef(env, array);
    return result;
}

/* Reports a state change to the event listener, if the state changed */
static int report_state(JNIEnv *env, jobject thiz, int previous, const Instance *in) {
    int current = state_of(in);
    if (previous == current) return 0;
    return callback(env, thiz, "ewffGQILCXaMi", "(II)V", (jint) previous, (jint) current);
}

static int check_payload(const Instance *in, jbyteArray data, int length) {
    if (in == NULL || !in->configured) return CHIRP_SDK_NOT_INITIALISED;
    if (data == NULL || length <= 0) return CHIRP_SDK_PAYLOAD_EMPTY;
    if (length > in->max_payload_length) return CHIRP_SDK_PAYLOAD_TOO_LONG;
    return CHIRP_SDK_OK;
}

static int frame_samples(int payload_length) {
    return (payload_length + 3) * 8 * SYMBOL_SAMPLES;
}

static void reset_decoder(Instance *in) {
    in->receiving = 0;
    in->rx_samples = 0;
    in->rx_sum = 0;
    in->rx_bits = 0;
    in->rx_byte = 0;
    in->rx_count = 0;
}

/* Applies "key=value;key=value"; 0, or -1 for a config it does not understand */
static int parse_config(Instance *in, const char *config) {
    char name[64] = "standard";
    int version = 1, max_payload_length = 32;
    if (*config == '\0') return -1;
    char *copy = strdup(config), *saveptr = NULL;
    if (copy == NULL) return -1;
    int result = 0;
    for (char *pair = strtok_r(copy, ";", &saveptr); pair != NULL && result == 0; pair = strtok_r(NULL, ";", &saveptr)) {
        char *value = strchr(pair, '=');
        if (value == NULL) { result = -1; break; }
        *value++ = '\0';
        char *end;
        if (strcmp(pair, "name") == 0) {
            if (*value == '\0' || strlen(value) >= sizeof(name)) result = -1;
            else strcpy(name, value);
        } else if (strcmp(pair, "version") == 0) {
            version = (int) strtol(value, &end, 10);
            if (*value == '\0' || *end != '\0' || version < 1) result = -1;
        } else if (strcmp(pair, "max_payload_length") == 0) {
            max_payload_length = (int) strtol(value, &end, 10);
            if (*value == '\0' || *end != '\0' || max_payload_length < 1 || max_payload_length > MAX_PAYLOAD) result = -1;
        } else {
            result = -1;
        }
    }
    free(copy);
    if (result == 0) {
        strcpy(in->protocol_name, name);
        in->protocol_version = version;
        in->max_payload_length = max_payload_length;
    }
    return result;
}

/* Feeds one byte of a heard frame; -1 if a callback threw */
static int decode_byte(JNIEnv *env, jobject thiz, Instance *in, int b) {
    int previous = state_of(in);
    in->rx_frame[in->rx_count++] = (unsigned char) b;

    if (in->rx_count == 1) {
        if (b != PREAMBLE) {
            reset_decoder(in);
            return 0;
        }
        in->receiving = 1;
        if (report_state(env, thiz, previous, in) < 0) return -1;
        return callback(env, thiz, "BNTLtDbiLuobb", "(I)V", (jint) in->channel);
    }

    int length = in->rx_frame[1];
    int failed = length == 0 || length > in->max_payload_length;
    if (!failed && in->rx_count < length + 3) return 0;

    if (!failed) {
        int checksum = length;
        for (int i = 0; i < length; i++) checksum ^= in->rx_frame[2 + i];
        failed = checksum != in->rx_frame[length + 2];
    }
    reset_decoder(in);
    if (report_state(env, thiz, previous, in) < 0) return -1;
    /* A frame heard but not decoded is reported with a null payload */
    return payload_callback(env, thiz, "JmeZxdAzcxndD", failed ? NULL : (const jbyte *) &in->rx_frame[2], length, in->channel);
}

/* Feeds one sample; -1 if a callback threw */
static int decode_sample(JNIEnv *env, jobject thiz, Instance *in, int sample) {
    int deviation = sample - SILENCE;
    int idle = in->rx_count == 0 && in->rx_bits == 0 && in->rx_samples == 0;
    if (idle && abs(deviation) < THRESHOLD) return 0;

    in->rx_sum += deviation;
    if (++in->rx_samples < SYMBOL_SAMPLES) return 0;

    int sum = in->rx_sum;
    in->rx_samples = 0;
    in->rx_sum = 0;
    if (abs(sum) < THRESHOLD * SYMBOL_SAMPLES) {
        /* Silence in the middle of a frame: the transmission was cut off */
        int previous = state_of(in), was_receiving = in->receiving;
        reset_decoder(in);
        if (!was_receiving) return 0;
        if (report_state(env, thiz, previous, in) < 0) return -1;
        return payload_callback(env, thiz, "JmeZxdAzcxndD", NULL, 0, in->channel);
    }
    in->rx_byte = (in->rx_byte << 1) | (sum > 0);
    if (++in->rx_bits < 8) return 0;

    int b = in->rx_byte & 0xff;
    in->rx_bits = 0;
    in->rx_byte = 0;
    return decode_byte(env, thiz, in, b);
}

#define NATIVE(type, name) JNIEXPORT type JNICALL Java_io_chirp_chirpsdk_ChirpSDKNative_##name
#define STATIC(type, name) JNIEXPORT type JNICALL Java_io_chirp_chirpsdk_ChirpSDKNativeStatic_##name
#define LOCKED(in) pthread_mutex_lock(&lock); Instance *in = find(env, thiz)
#define RETURN(value) do { pthread_mutex_unlock(&lock); return value; } while (0)

/* Set credentials: creates the instance. Both must be non-empty. */
NATIVE(jint, mwhGikXHUYseQ)(JNIEnv *env, jobject thiz, jstring key, jstring secret) {
    if (key == NULL || secret == NULL
            || (*env)->GetStringLength(env, key) == 0 || (*env)->GetStringLength(env, secret) == 0) {
        return CHIRP_SDK_INVALID_CREDENTIALS;
    }
    LOCKED(in);
    if (in == NULL) in = create(env, thiz);
    RETURN(in == NULL ? CHIRP_SDK_TOO_MANY_INSTANCES : CHIRP_SDK_OK);
}

/* Set config: NOT_CREATED becomes STOPPED */
NATIVE(jint, ZNUdyOUmyvHMT)(JNIEnv *env, jobject thiz, jstring config) {
    LOCKED(in);
    if (in == NULL) RETURN(CHIRP_SDK_NOT_INITIALISED);
    if (in->running) RETURN(CHIRP_SDK_ALREADY_RUNNING);
    if (config == NULL) RETURN(CHIRP_SDK_INVALID_CONFIG);
    const char *text = (*env)->GetStringUTFChars(env, config, NULL);
    if (text == NULL) RETURN(CHIRP_SDK_OUT_OF_MEMORY);
    int parsed = parse_config(in, text);
    (*env)->ReleaseStringUTFChars(env, config, text);
    if (parsed < 0) RETURN(CHIRP_SDK_INVALID_CONFIG);
    int previous = state_of(in);
    in->configured = 1;
    report_state(env, thiz, previous, in);
    RETURN(CHIRP_SDK_OK);
}

/* Start */
NATIVE(jint, HQMmCQksNgZTT)(JNIEnv *env, jobject thiz) {
    LOCKED(in);
    if (in == NULL || !in->configured) RETURN(CHIRP_SDK_NOT_INITIALISED);
    if (in->running) RETURN(CHIRP_SDK_ALREADY_RUNNING);
    int previous = state_of(in);
    in->running = 1;
    reset_decoder(in);
    report_state(env, thiz, previous, in);
    RETURN(CHIRP_SDK_OK);
}

/* Stop: a payload still playing is dropped, without a sent callback */
NATIVE(jint, fdSoWHIycIStA)(JNIEnv *env, jobject thiz) {
    LOCKED(in);
    if (in == NULL || !in->configured) RETURN(CHIRP_SDK_NOT_INITIALISED);
    if (!in->running) RETURN(CHIRP_SDK_NOT_RUNNING);
    int previous = state_of(in);
    in->running = 0;
    in->sending = 0;
    free(in->out);
    in->out = NULL;
    reset_decoder(in);
    report_state(env, thiz, previous, in);
    RETURN(CHIRP_SDK_OK);
}

/* Destroy: frees the instance; the state becomes NOT_CREATED without a callback */
NATIVE(jint, vVKEyksffPfzH)(JNIEnv *env, jobject thiz) {
    LOCKED(in);
    if (in == NULL) RETURN(CHIRP_SDK_NOT_INITIALISED);
    release(env, in);
    RETURN(CHIRP_SDK_OK);
}

/* State */
NATIVE(jint, nQmTwmjZViatG)(JNIEnv *env, jobject thiz) {
    LOCKED(in);
    RETURN(state_of(in));
}

/* State of a channel */
NATIVE(jint, eqtkqNlrbznoO)(JNIEnv *env, jobject thiz, jint channel) {
    LOCKED(in);
    RETURN(channel >= 0 && channel < CHANNEL_COUNT ? state_of(in) : STATE_NOT_CREATED);
}

/* Offline mode: never, the credentials are always checked online */
NATIVE(jboolean, HpAATVKPchlOm)(JNIEnv *env, jobject thiz) {
    return JNI_FALSE;
}

/* Protocol name */
NATIVE(jstring, XpxNuGHRuqVCv)(JNIEnv *env, jobject thiz) {
    LOCKED(in);
    jstring name = (*env)->NewStringUTF(env, in != NULL && in->configured ? in->protocol_name : "");
    RETURN(name);
}

/* Protocol version */
NATIVE(jint, wVBZclQuHBffH)(JNIEnv *env, jobject thiz) {
    LOCKED(in);
    RETURN(in != NULL && in->configured ? in->protocol_version : 0);
}

/* Channel count */
NATIVE(jint, kpmwhqIdxmkqP)(JNIEnv *env, jobject thiz) {
    LOCKED(in);
    RETURN(in != NULL && in->configured ? CHANNEL_COUNT : 0);
}

NATIVE(jint, getMaxPayloadLength)(JNIEnv *env, jobject thiz) {
    LOCKED(in);
    RETURN(in != NULL && in->configured ? in->max_payload_length : 0);
}

/* Transmission channel */
NATIVE(jint, TZXlTXdLktUvZ)(JNIEnv *env, jobject thiz) {
    LOCKED(in);
    RETURN(in != NULL ? in->channel : 0);
}

/* Set transmission channel */
NATIVE(jint, cLKkMqRDpCECs)(JNIEnv *env, jobject thiz, jint channel) {
    LOCKED(in);
    if (in == NULL) RETURN(CHIRP_SDK_NOT_INITIALISED);
    if (channel < 0 || channel >= CHANNEL_COUNT) RETURN(CHIRP_SDK_INVALID_CHANNEL);
    in->channel = channel;
    RETURN(CHIRP_SDK_OK);
}

/* Set random seed */
NATIVE(jint, FBFKeSDylOBYP)(JNIEnv *env, jobject thiz, jint seed) {
    LOCKED(in);
    if (in == NULL) RETURN(CHIRP_SDK_NOT_INITIALISED);
    in->seed = (unsigned int) seed;
    RETURN(CHIRP_SDK_OK);
}

/* Random payload of the given length; 0 picks a random length. NULL for a length not allowed. */
NATIVE(jbyteArray, bTCdweQHkEWHP)(JNIEnv *env, jobject thiz, jint length) {
    LOCKED(in);
    if (in == NULL || !in->configured || length < 0 || length > in->max_payload_length) RETURN(NULL);
    if (length == 0) length = 1 + rand_r(&in->seed) % in->max_payload_length;
    jbyte payload[MAX_PAYLOAD];
    for (int i = 0; i < length; i++) payload[i] = (jbyte) (rand_r(&in->seed) & 0xff);
    jbyteArray array = (*env)->NewByteArray(env, length);
    if (array != NULL) (*env)->SetByteArrayRegion(env, array, 0, length, payload);
    RETURN(array);
}

/* Set volume, 0 to 1 */
NATIVE(jint, oDSNkMoFhOoTB)(JNIEnv *env, jobject thiz, jfloat volume) {
    LOCKED(in);
    if (in == NULL) RETURN(CHIRP_SDK_NOT_INITIALISED);
    if (!(volume >= 0.0f && volume <= 1.0f)) RETURN(CHIRP_SDK_INVALID_VOLUME);
    in->volume = volume;
    RETURN(CHIRP_SDK_OK);
}

/* Duration in seconds of the audio for a payload of the given length */
NATIVE(jfloat, PzfepgyfisJBw)(JNIEnv *env, jobject thiz, jint length) {
    LOCKED(in);
    int rate = in != NULL && in->output_sample_rate > 0 ? in->output_sample_rate : DEFAULT_SAMPLE_RATE;
    RETURN((jfloat) frame_samples(length < 0 ? 0 : length) / (jfloat) rate);
}

/* Set output sample rate */
NATIVE(jint, eeaWSMEQxZhOF)(JNIEnv *env, jobject thiz, jint rate) {
    LOCKED(in);
    if (in == NULL) RETURN(CHIRP_SDK_NOT_INITIALISED);
    if (rate <= 0) RETURN(CHIRP_SDK_INVALID_SAMPLE_RATE);
    in->output_sample_rate = rate;
    RETURN(CHIRP_SDK_OK);
}

/* Set input sample rate */
NATIVE(jint, pALkQlLjFyHdL)(JNIEnv *env, jobject thiz, jint rate) {
    LOCKED(in);
    if (in == NULL) RETURN(CHIRP_SDK_NOT_INITIALISED);
    if (rate <= 0) RETURN(CHIRP_SDK_INVALID_SAMPLE_RATE);
    in->input_sample_rate = rate;
    RETURN(CHIRP_SDK_OK);
}

/* Whether the decoder also listens while this instance is sending */
NATIVE(jint, setListenToSelf)(JNIEnv *env, jobject thiz, jboolean value) {
    LOCKED(in);
    if (in == NULL) RETURN(CHIRP_SDK_NOT_INITIALISED);
    in->listen_to_self = value == JNI_TRUE;
    RETURN(CHIRP_SDK_OK);
}

NATIVE(jint, isValidPayload)(JNIEnv *env, jobject thiz, jbyteArray data, jint length) {
    LOCKED(in);
    RETURN(check_payload(in, data, length));
}

/* Send: encodes the payload into the output audio, then reports sending */
NATIVE(jint, wxLlsQPSPpdtW)(JNIEnv *env, jobject thiz, jbyteArray data, jint length) {
    LOCKED(in);
    if (data != NULL && length > (*env)->GetArrayLength(env, data)) length = (*env)->GetArrayLength(env, data);
    int error = check_payload(in, data, length);
    if (error != CHIRP_SDK_OK) RETURN(error);
    if (!in->running) RETURN(CHIRP_SDK_NOT_RUNNING);
    if (in->sending) RETURN(CHIRP_SDK_ALREADY_SENDING);

    int samples = frame_samples(length);
    unsigned char *out = malloc(samples);
    if (out == NULL) RETURN(CHIRP_SDK_OUT_OF_MEMORY);
    (*env)->GetByteArrayRegion(env, data, 0, length, in->sent_payload);
    in->sent_length = length;

    unsigned char frame[MAX_PAYLOAD + 3];
    frame[0] = PREAMBLE;
    frame[1] = (unsigned char) length;
    frame[length + 2] = (unsigned char) length;
    for (int i = 0; i < length; i++) {
        frame[i + 2] = (unsigned char) in->sent_payload[i];
        frame[length + 2] ^= frame[i + 2];
    }
    int amplitude = (int) (AMPLITUDE * in->volume + 0.5f);
    int n = 0;
    for (int i = 0; i < length + 3; i++) {
        for (int bit = 7; bit >= 0; bit--) {
            unsigned char level = (unsigned char) (SILENCE + (((frame[i] >> bit) & 1) ? amplitude : -amplitude));
            for (int s = 0; s < SYMBOL_SAMPLES; s++) out[n++] = level;
        }
    }

    int previous = state_of(in);
    in->out = out;
    in->out_length = samples;
    in->out_position = 0;
    in->sending = 1;
    if (report_state(env, thiz, previous, in) == 0) {
        payload_callback(env, thiz, "mNAXRkLPDNQJD", in->sent_payload, in->sent_length, in->channel);
    }
    RETURN(CHIRP_SDK_OK);
}

/* Output audio: the next length samples, silence when nothing is playing. Reports sent when the
 * last sample of a payload has been handed out. NULL when the instance is not running. */
NATIVE(jbyteArray, wKiRqKdIHVYtD)(JNIEnv *env, jobject thiz, jint length) {
    LOCKED(in);
    if (in == NULL || !in->running || length < 0) RETURN(NULL);
    jbyteArray array = (*env)->NewByteArray(env, length);
    if (array == NULL) RETURN(NULL);
    jbyte *samples = (*env)->GetByteArrayElements(env, array, NULL);
    int n = 0;
    if (in->sending) {
        while (n < length && in->out_position < in->out_length) samples[n++] = (jbyte) in->out[in->out_position++];
    }
    while (n < length) samples[n++] = (jbyte) SILENCE;
    (*env)->ReleaseByteArrayElements(env, array, samples, 0);

    if (in->sending && in->out_position == in->out_length) {
        int previous = state_of(in);
        in->sending = 0;
        free(in->out);
        in->out = NULL;
        if (report_state(env, thiz, previous, in) == 0) {
            payload_callback(env, thiz, "olynhmigoVGiT", in->sent_payload, in->sent_length, in->channel);
        }
    }
    RETURN(array);
}

/* Input audio: decodes length samples, reporting receiving and received. While this instance
 * sends, its input is ignored unless it listens to itself. */
NATIVE(jint, zIBOxdzuetcdi)(JNIEnv *env, jobject thiz, jbyteArray data, jint length) {
    LOCKED(in);
    if (in == NULL || !in->configured) RETURN(CHIRP_SDK_NOT_INITIALISED);
    if (!in->running) RETURN(CHIRP_SDK_NOT_RUNNING);
    if (data == NULL || (in->sending && !in->listen_to_self)) RETURN(CHIRP_SDK_OK);
    if (length > (*env)->GetArrayLength(env, data)) length = (*env)->GetArrayLength(env, data);
    if (length <= 0) RETURN(CHIRP_SDK_OK);

    jbyte *samples = malloc(length);
    if (samples == NULL) RETURN(CHIRP_SDK_OUT_OF_MEMORY);
    (*env)->GetByteArrayRegion(env, data, 0, length, samples);
    /* A callback may stop or destroy the instance: stop feeding it then */
    for (int i = 0; i < length && in->owner != NULL && in->running; i++) {
        if (decode_sample(env, thiz, in, (unsigned char) samples[i]) < 0) break;
    }
    free(samples);
    RETURN(CHIRP_SDK_OK);
}

STATIC(jstring, errorCodeToString)(JNIEnv *env, jobject thiz, jint code) {
    for (size_t i = 0; i < sizeof(error_texts) / sizeof(error_texts[0]); i++) {
        if (error_texts[i].code == code) return (*env)->NewStringUTF(env, error_texts[i].text);
    }
    return (*env)->NewStringUTF(env, "Unknown error");
}

STATIC(jstring, getVersion)(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "3.10.0");
}

STATIC(jstring, getBuild)(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "stand-in");
}
