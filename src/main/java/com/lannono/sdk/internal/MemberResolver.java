/*
 * Resolves constructors, fields and methods for callers by handing class ids to a delegate object,
 * whose class is loaded by name through the stored class loader, and then looking the member up on
 * the Class the delegate returns. Resolved members go into a shared static map keyed by member id,
 * so repeated requests for the same id skip the delegate. Each public entry point decodes the
 * delegate class and method names from the byte tables, invokes reflectively, unwraps the cause of
 * any failure and rethrows it unchecked. Every call also rewrites the static counters flowState
 * and flowStep, each reduced modulo 128.
 */
package com.lannono.sdk.internal;
import java.lang.reflect.AccessibleObject;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves classes, constructors, fields and methods through a reflectively loaded delegate
 * and caches the resolved members by id.
 */
public class MemberResolver {
    /**
     * Byte table read by decodeTableString; initialize replaces it with an empty array.
     */
    private static byte[] ENCODED_TABLE = null;
    private static int CHECKSUM = 0;
    /**
     * Source bytes for decodeString; callers also index it directly to pick the length key and
     * seed for each name.
     */
    private static final byte[] ENCODED_STRINGS = null;
    /**
     * flowState and flowStep are rewritten modulo 128 on every call, so they stay in 0..127.
     */
    private static int flowState;
    private static int flowStep;
    /**
     * Counters updated by the two decoders, also kept modulo 128.
     */
    private static int decodeState;
    private static int decodeStep;
    /**
     * Keyed by boxed Integer ids; resolveMember is the only shown method that stores into it.
     */
    public static final Map memberCache = new HashMap();
    /**
     * cachedMember XORs this into the id before lookup, whereas resolveMember stores and reads
     * under the raw memberId.
     */
    private static int idMask;
    private static Object classLoader;
    private static Object delegate;

    /**
     * Reads the cache only and never calls the delegate, so an id that was never resolved returns
     * null.
     */
    public static Object cachedMember(int id) {
        int step = flowStep;
        // (a & b) + (a | b) equals a + b, so this is step + 0x71 mod 128; for step 5: 1 + 117 =
        // 118, the same as 5 + 113.
        flowState = ((step & 0x71) + (step | 0x71)) % 128;
        Object member = memberCache.get(id ^ idMask);
        int state = flowState;
        flowStep = ((state & 0x59) + (state | 0x59)) % 128;
        return member;
    }

    /**
     * Passes value to a delegate method that takes one int, then casts the reply to Integer and
     * unboxes it, so a null reply fails here.
     */
    public static int invokeIntMethod(int value) {
        try {
            int step = flowStep;
            Object target = delegate;
            flowState = (step + 21) % 128;
            int result;
            try {
                Object[] args = {value};
                byte[] table = ENCODED_STRINGS;
                // All four delegate callers pass the same arguments here (596, table[9],
                // table[19]), so they all load and initialize the same delegate class through the
                // stored loader.
                Class<?> delegateClass = Class.forName(decodeString((short) 596, table[9], table[19]), true,
                        (ClassLoader) classLoader);
                byte lengthKey = table[0];
                byte seedBase = table[2];
                // ~x equals -x - 1, so ~seedBase + (seedBase << 1) is seedBase - 1; for seedBase
                // 10: -11 + 20 = 9.
                result = (Integer) delegateClass.getMethod(decodeString((short) 1191, lengthKey, (byte) (~seedBase + (seedBase << 1))), int.class)
                        .invoke(target, args);
            } catch (Throwable e) {
                // Unwrap the exception raised by the invoked method
                Throwable cause = e.getCause();
                // Method.invoke wraps the target's own exception in an InvocationTargetException,
                // so rethrowing the cause surfaces the real failure; throwables without a cause
                // are rethrown unchanged.
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int next = flowStep + 83;
            flowState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return result;
        } catch (Throwable undeclared) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler while
            // checked throwables pass through undeclared.
            throw rethrow(undeclared);
        }
    }

    /**
     * Same flow as invokeIntMethod, but the delegate method takes an Object and its name comes
     * from offset 1185 with length key table[129].
     */
    public static int invokeObjectMethod(Object value) {
        try {
            int state = (flowState + 103) % 128;
            flowStep = state;
            Object target = delegate;
            flowState = ((state & 0x6d) + (state | 0x6d)) % 128;
            int result;
            try {
                Object[] args = {value};
                byte[] table = ENCODED_STRINGS;
                Class<?> delegateClass = Class.forName(decodeString((short) 596, table[9], table[19]), true,
                        (ClassLoader) classLoader);
                byte lengthKey = table[129];
                byte seedBase = table[2];
                result = (Integer) delegateClass.getMethod(decodeString((short) 1185, lengthKey, (byte) (~seedBase + (seedBase << 1))), Object.class)
                        .invoke(target, args);
            } catch (Throwable e) {
                // Unwrap the exception raised by the invoked method
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int next = flowStep + 69;
            flowState = next % 128;
            if (next % 2 != 0) {
                int trap = 40 / 0;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * classId, classKey and classOffset go to the delegate to obtain the owning Class; memberId
     * serves only as the cache key.
     */
    public static Object resolveMember(int classId, char classKey, int classOffset, int memberId, boolean declared, String name, Class[] parameterTypes) {
        try {
            int state = flowState;
            flowStep = (((state | 0x73) << 1) - (state ^ 0x73)) % 128;
            Map cache = memberCache;
            Object cached = cache.get(memberId);
            // A cache hit returns before the delegate is touched; the reflective getters below
            // throw rather than return null, so a stored value is never null.
            if (cached != null) {
                return cached;
            }
            Integer key = memberId;
            Object target = delegate;
            int state2 = flowState;
            flowStep = (((state2 | 0x65) << 1) - (state2 ^ 0x65)) % 128;
            Class ownerClass;
            try {
                Object[] args = new Object[3];
                // Argument order must match argTypes below (int, char, int), or getMethod finds a
                // different overload or none.
                args[2] = classOffset;
                args[1] = classKey;
                args[0] = classId;
                byte[] table = ENCODED_STRINGS;
                Class<?> delegateClass = Class.forName(decodeString((short) 596, table[9], table[19]), true,
                        (ClassLoader) classLoader);
                // table[2] - 1 is the same seed that resolveClass builds with ~x + (x << 1), so
                // both calls decode the same method name.
                String methodName = decodeString((short) 1180, table[65], (byte) (table[2] - 1));
                Class[] argTypes = new Class[3];
                // The chained assignment sets argTypes[0] and keeps int.class for reuse in slot 2.
                Class intType = argTypes[0] = int.class;
                argTypes[1] = char.class;
                argTypes[2] = intType;
                ownerClass = (Class) delegateClass.getMethod(methodName, argTypes).invoke(target, args);
            } catch (Throwable e) {
                // Unwrap the exception raised by the invoked method
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // No name: constructor; no parameter types: field; otherwise: method
            AccessibleObject member;
            if (name == null) {
                // declared selects getDeclared* lookups, which see members of any access on this
                // class only; the other branch sees public members, including inherited ones.
                if (declared) {
                    int current = flowState;
                    flowStep = (((current | 9) << 1) - (current ^ 9)) % 128;
                    member = ownerClass.getDeclaredConstructor(parameterTypes);
                } else {
                    member = ownerClass.getConstructor(parameterTypes);
                    flowState = (flowStep + 47) % 128;
                }
            } else if (parameterTypes == null) {
                if (declared) {
                    int current = flowState;
                    int next = (current ^ 0x69) + ((current & 0x69) << 1);
                    flowStep = next % 128;
                    if (next % 2 == 0) {
                        ownerClass.getDeclaredField(name);
                        throw null;
                    }
                    member = ownerClass.getDeclaredField(name);
                } else {
                    member = ownerClass.getField(name);
                    flowState = (flowStep + 45) % 128;
                }
                int current = flowState;
                flowStep = ((current ^ 0x47) + ((current & 0x47) << 1)) % 128;
            } else if (declared) {
                int current = flowState;
                flowStep = ((current ^ 0x79) + ((current & 0x79) << 1)) % 128;
                member = ownerClass.getDeclaredMethod(name, parameterTypes);
            } else {
                member = ownerClass.getMethod(name, parameterTypes);
            }
            // Stored under the raw memberId boxed earlier, matching the lookup at the top; a
            // failed lookup throws before this line, so failures are never cached.
            cache.put(key, member);
            int current = flowState;
            int next = (current ^ 0x27) + ((current & 0x27) << 1);
            flowStep = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return member;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Calls the same delegate method resolveMember uses for its owning class, but returns the
     * result as is, without casting or caching it.
     */
    public static Object resolveClass(int classId, char classKey, int classOffset) {
        try {
            int state = flowState;
            Object target = delegate;
            flowStep = (state + 37) % 128;
            flowStep = (state + 21) % 128;
            Object result;
            try {
                Object[] args = new Object[3];
                args[2] = classOffset;
                args[1] = classKey;
                args[0] = classId;
                byte[] table = ENCODED_STRINGS;
                Class<?> delegateClass = Class.forName(decodeString((short) 596, table[9], table[19]), true,
                        (ClassLoader) classLoader);
                byte lengthKey = table[65];
                byte seedBase = table[2];
                String methodName = decodeString((short) 1180, lengthKey, (byte) (~seedBase + (seedBase << 1)));
                Class[] argTypes = new Class[3];
                Class intType = argTypes[0] = int.class;
                argTypes[1] = char.class;
                argTypes[2] = intType;
                result = delegateClass.getMethod(methodName, argTypes).invoke(target, args);
            } catch (Throwable e) {
                // Unwrap the exception raised by the invoked method
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int step = flowStep;
            flowState = (((step | 0x1d) << 1) - (step ^ 0x1d)) % 128;
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Produces 8 - 2 * lengthCode bytes; for lengthCode 2 that is 4 bytes, with last = 3.
     */
    private static String decodeTableString(byte seed, int offset, short lengthCode) {
        int value = 99 - seed * 3;
        int index = 3 - offset * 2;
        byte[] table = ENCODED_TABLE;
        int doubled = lengthCode * 2;
        byte[] out = new byte[8 - doubled];
        int last = 7 - doubled;
        int pos;
        if (table == null) {
            int step = decodeStep + 71;
            decodeState = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            value = last + -value - 10;
            decodeState = (decodeStep + 89) % 128;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                // The hibyte constructor maps each byte b to char (0 << 8) | (b & 0xff), so each
                // output char is in 0..255.
                return new String(out, 0);
            }
            index++;
            pos++;
            byte next = table[index];
            decodeStep = (decodeState + 9) % 128;
            // Each following byte is the previous value minus the next table byte minus 10.
            value = value + -next - 10;
            decodeState = (decodeStep + 89) % 128;
        }
    }

    /**
     * Builds 55 - lengthKey bytes, so lengthKey 50 gives 5; the first byte is seed + 33, and each
     * later one subtracts the next table byte plus 3.
     */
    private static String decodeString(int offset, byte lengthKey, int seed) {
        byte[] table = ENCODED_STRINGS;
        int value = seed + 33;
        int index = offset + 4;
        int length = 55 - lengthKey;
        byte[] out = new byte[length];
        int pos;
        if (table == null) {
            decodeStep = (decodeState + 51) % 128;
            pos = 0;
            value = value + -length - 3;
        } else {
            pos = 0;
        }
        while (true) {
            // index moves before the first write, so the table bytes read run from offset + 5 up
            // to offset + length + 3.
            index++;
            out[pos] = (byte) value;
            if (++pos == length) {
                String result = new String(out, 0);
                int step = decodeStep + 13;
                decodeState = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return result;
            }
            value = value + -table[index] - 3;
        }
    }

    /**
     * At each call site T is inferred as RuntimeException, and the cast is erased at run time, so
     * checked throwables propagate without a throws clause; the return type lets callers write
     * throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Private constructor: the class offers only static members.
     */
    private MemberResolver() {}

    /**
     * Package-private setup that gives decodeTableString a non-null table and sets CHECKSUM to
     * 255.
     */
    static void initialize() {
        int step = flowStep;
        ENCODED_TABLE = new byte[]{};
        CHECKSUM = 255;
        flowState = (step + 117) % 128;
    }
}
