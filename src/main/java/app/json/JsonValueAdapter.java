/*
 * Adapts JSON and crash-report data for several callback interfaces at once, with the final kind
 * field, set in the constructor, choosing what each method does. read parses one JSON object: kind
 * 1 builds a ModuleInfo, and kind 0 builds a MaterialDamage whose frames array is read through a
 * fresh kind-2 adapter. Any other kind, including 2, delegates to Address2.readFrame. apply
 * serializes a CrashReport to UTF-8 JSON bytes through Address2.ENCODER, while isEnabled, dispatch
 * and register also branch on kind.
 */
package app.json;

import android.util.Base64;
import android.util.JsonReader;
import android.view.WindowInsets;

import cache.CacheConfig;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import components.FloatCodecs;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import jsonformat.JsonFormat;

import lifecycle.ClaimConcernedSerializer;
import lifecycle.DelegateLifecycle;
import lifecycle.LifecycleAction;

import lu.pelralio.localmarket.MainActivity;

import mapping.ValueMapper;

import reportmodel.CrashReport;
import reportmodel.MaterialDamage;
import reportmodel.ModuleInfo;

import support.FailureCallback;
import support.ProfileSerializer;

import text.Strings;

public final class JsonValueAdapter implements TimeoutConfig, CacheConfig, FailureCallback, ValueMapper, ProfileSerializer, LifecycleAction {
    /**
     * Selects the branch in every switch below, so one instance answers isEnabled, dispatch,
     * register and read according to it.
     */
    public final int kind;

    /**
     * Failures passed in are dropped; nothing is logged or rethrown.
     */
    @Override
    public final void onError(Exception exc) {
    }

    public JsonValueAdapter(int i) {
        this.kind = i;
    }

    /**
     * Returns the platform's WindowInsets.CONSUMED constant whatever the kind.
     */
    public static WindowInsets consumedInsets() {
        return WindowInsets.CONSUMED;
    }

    @Override
    public final boolean isEnabled() {
        // Only kind 25 yields true; kind 8 and every other kind return false.
        switch (this.kind) {
            case 8:
                return false;
            default:
                switch (this.kind) {
                    case 25:
                        int i = MainActivity.startupCode;
                        return true;
                    default:
                        int i2 = MainActivity.startupCode;
                        return false;
                }
        }
    }

    @Override
    public final void dispatch(DelegateLifecycle lifecycle, ClaimConcernedSerializer serializer) {
        // Kinds 12 to 14 forward the serializer to create, start or resume, and kind 15 pauses.
        // Any other kind falls through to stop.
        switch (this.kind) {
            case 12:
                lifecycle.create(serializer);
                return;
            case 13:
                lifecycle.start(serializer);
                return;
            case 14:
                lifecycle.resume(serializer);
                return;
            case 15:
                lifecycle.pause();
                return;
            default:
                lifecycle.stop();
                return;
        }
    }

    @Override
    public final Object register(FloatCodecs floatCodecs) {
        // Kinds 4 and 5 go to two sessions registrar methods, and kinds 17 and 18 to two transport
        // registrar methods. Any other kind goes to the remaining transport method, with the codec
        // argument passed through unchanged.
        switch (this.kind) {
            case 4:
                return FirebaseSessionsRegistrar.b(floatCodecs);
            default:
                switch (this.kind) {
                    case 5:
                        return FirebaseSessionsRegistrar.a(floatCodecs);
                    default:
                        switch (this.kind) {
                            case 17:
                                return TransportRegistrar.c(floatCodecs);
                            default:
                                switch (this.kind) {
                                    case 18:
                                        return TransportRegistrar.b(floatCodecs);
                                    default:
                                        return TransportRegistrar.a(floatCodecs);
                                }
                        }
                }
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // Declared outside the switch so the kind-0 branch can keep the parsed name in it.
        String str = null;
        switch (this.kind) {
            case 1:
                jsonReader.beginObject();
                long j = 0;
                long j2 = 0;
                String str2 = null;
                String str3 = null;
                // Bit flags for the long fields, which cannot be null: 1 marks baseAddress read
                // and 2 marks size read, so 3 means both were present.
                byte b = 0;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // getClass() serves only to throw NullPointerException for a null name.
                    nextName.getClass();
                    switch (nextName) {
                        case "uuid":
                            // Flag 2 is android.util.Base64.NO_WRAP, and the decoded bytes become
                            // the uuid string in CrashReport.CHARSET. uuid is optional and may
                            // stay null.
                            byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                            Charset charset = CrashReport.CHARSET;
                            str3 = new String(decode, charset);
                            break;
                        case "name":
                            str2 = jsonReader.nextString();
                            if (str2 != null) {
                                break;
                            } else {
                                // A null name fails at once instead of being reported among the
                                // missing properties.
                                throw new NullPointerException("Null name");
                            }
                        case "size":
                            j2 = jsonReader.nextLong();
                            b = (byte) (b | 2);
                            break;
                        case "baseAddress":
                            j = jsonReader.nextLong();
                            b = (byte) (b | 1);
                            break;
                        default:
                            // Values of unknown property names are skipped, so extra fields do not
                            // break parsing.
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // baseAddress, size and name are required; a repeated property just overwrites the
                // earlier value.
                if (b == 3 && str2 != null) {
                    return new ModuleInfo(j, j2, str2, str3);
                }
                // Lists every missing required field with a leading space. For example, b = 1 with
                // name also absent gives " size name".
                StringBuilder sb = new StringBuilder();
                if ((b & 1) == 0) {
                    sb.append(" baseAddress");
                }
                if ((b & 2) == 0) {
                    sb.append(" size");
                }
                if (str2 == null) {
                    sb.append(" name");
                }
                throw new IllegalStateException(Strings.concat("Missing required properties:", sb));
            case 0:
                jsonReader.beginObject();
                List list = null;
                // Bit 1 records that importance was read, since an int has no null to test.
                byte b2 = 0;
                int i = 0;
                while (jsonReader.hasNext()) {
                    String nextName2 = jsonReader.nextName();
                    nextName2.getClass();
                    switch (nextName2) {
                        case "frames":
                            // Each frame element goes through a new kind-2 adapter, whose read
                            // takes the default branch and calls Address2.readFrame.
                            list = Address2.readArray(jsonReader, new JsonValueAdapter(2));
                            if (list != null) {
                                break;
                            } else {
                                throw new NullPointerException("Null frames");
                            }
                        case "name":
                            str = jsonReader.nextString();
                            if (str == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "importance":
                            i = jsonReader.nextInt();
                            b2 = (byte) (b2 | 1);
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // name, importance and frames are all required, and missing ones are listed in
                // that order.
                if (b2 == 1 && str != null && list != null) {
                    return new MaterialDamage(str, i, list);
                }
                StringBuilder sb2 = new StringBuilder();
                if (str == null) {
                    sb2.append(" name");
                }
                if ((b2 & 1) == 0) {
                    sb2.append(" importance");
                }
                if (list == null) {
                    sb2.append(" frames");
                }
                throw new IllegalStateException(Strings.concat("Missing required properties:", sb2));
            default:
                // Kind 2 and every kind other than 0 and 1 read a single frame.
                return Address2.readFrame(jsonReader);
        }
    }

    @Override
    public final Object apply(Object obj) {
        CrashReport report = (CrashReport) obj;
        // Evaluated only to throw NullPointerException if JsonFormat.DEFAULT is null.
        JsonFormat.DEFAULT.getClass();
        // A non-CrashReport argument fails the cast above; the report is encoded to a JSON string
        // and returned as UTF-8 bytes.
        return Address2.ENCODER.encodeToString(report).getBytes(Charset.forName("UTF-8"));
    }
}
