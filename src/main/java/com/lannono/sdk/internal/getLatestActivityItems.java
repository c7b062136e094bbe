/*
 * Runs a small stack interpreter one opcode per onConfirm call: the caller sets the inputs onError
 * and onCancelConfirmed, feeds opcodes in order, and reads results from onBind and
 * setAuthenticatorCallback. Integers live in getDisplayValue and objects in writeToParcel, and
 * both share the single depth counter getDisplayName, so a push to either array advances the same
 * index. A second cursor, getAuthenticatorChallengeData, is placed by opcode 3 and walked forward
 * by opcodes 4 and 18. State persists between calls, so each instance holds one running program.
 */
package com.lannono.sdk.internal;

public class getLatestActivityItems
{
    public double AuthenticatorChallengeData;
    public float logSendResult;
    public float onAuthenticate;
    /**
     * Integer result, written by opcodes 1, 9, 18, 22 and 34.
     */
    public int onBind;
    public long onCancel;
    /**
     * Object input, pushed by opcode 5 and placed in slot 0 by opcode 40.
     */
    public Object onCancelConfirmed;
    public long onConfirm;
    /**
     * Integer input, pushed by opcode 6 and used by opcode 3 as a count of entries to drop.
     */
    public int onError;
    public double sendResult;
    /**
     * Object result, set by opcodes 4 and 23.
     */
    public Object setAuthenticatorCallback;
    /**
     * Integer stack of six entries; a depth above 6 or below 0 throws
     * ArrayIndexOutOfBoundsException, and opcodes that use the slot above the top as scratch need
     * depth at most 5.
     */
    private final int[] getDisplayValue;

    private final long[] describeContents;

    private final float[] getId;

    private final double[] equals;

    private final Object[] writeToParcel;

    /**
     * Current depth shared by both stacks; 0 means empty.
     */
    private int getDisplayName;

    /**
     * Read cursor for opcodes 4 and 18; it starts at -1, so opcode 3 must run before either, or
     * the index is out of range.
     */
    private int getAuthenticatorChallengeData;

    public getLatestActivityItems (Object argObj, Object argObj1)
    {
        getDisplayValue = new int[6];
        describeContents = new long[6];
        getId = new float[6];
        equals = new double[6];
        writeToParcel = new Object[6];
        // The arguments sit in the top two slots, so a push that reaches depth 4 or 5 overwrites
        // them.
        writeToParcel[4] = argObj;
        writeToParcel[5] = argObj1;
        getDisplayName = 0;
        getAuthenticatorChallengeData = -1;
    }

    /**
     * Executes one instruction of a small stack machine.
     *
     * @return 0 if the instruction was handled, otherwise the opcode itself
     */
    public int onConfirm(int opcode)
    {
        switch (opcode)
        {
            // This and the similar single-constant opcodes below push a fixed integer and raise
            // the depth by one.
            case 50: {
                getDisplayValue[(getDisplayName++)] = 95;
                return 0;
            }
            case 49: {
                getDisplayValue[(getDisplayName++)] = 73;
                return 0;
            }
            case 48: {
                getDisplayValue[(getDisplayName++)] = 39;
                return 0;
            }
            case 47: {
                getDisplayValue[(getDisplayName++)] = 80;
                return 0;
            }
            case 46: {
                // Duplicates the top integer: [7] becomes [7, 7].
                getDisplayValue[getDisplayName] = getDisplayValue[(getDisplayName - 1)];
                getDisplayName = (getDisplayName + 1);
                return 0;
            }
            case 45: {
                // Uses the slot just above the top as scratch, so the top gains 107 with no change
                // in depth; opcodes 16, 21 and 43 use the same pattern.
                getDisplayValue[getDisplayName] = 107;
                getDisplayValue[(getDisplayName - 1)] += getDisplayValue[getDisplayName];
                return 0;
            }
            case 44: {
                // Adds 73 to the top, then duplicates it: [1] becomes [74, 74].
                getDisplayValue[getDisplayName] = 73;
                getDisplayValue[(getDisplayName - 1)] += getDisplayValue[getDisplayName];
                getDisplayValue[getDisplayName] = getDisplayValue[(getDisplayName - 1)];
                getDisplayName = (getDisplayName + 1);
                return 0;
            }
            case 43: {
                getDisplayValue[getDisplayName] = 2;
                // Replaces the top with its remainder mod 2: 7 becomes 1, and -7 becomes -1
                // because Java's % keeps the dividend's sign.
                getDisplayValue[(getDisplayName - 1)] %= getDisplayValue[getDisplayName];
                return 0;
            }
            case 42: {
                getDisplayValue[getDisplayName] = 101;
                getDisplayValue[(getDisplayName - 1)] += getDisplayValue[getDisplayName];
                getDisplayValue[getDisplayName] = getDisplayValue[(getDisplayName - 1)];
                // With no return here, control falls into case 41's break and the method returns 0
                // at the end.
                getDisplayName = (getDisplayName + 1);
            }
            case 41: {
                break;
            }
            case 40: {
                // Clears every object slot below the current depth, then resets to depth 1 with
                // onCancelConfirmed in slot 0; the integer slots keep their values.
                for (int i2 = getDisplayName - 1; i2 >= 0; i2--) {
                    writeToParcel[i2] = null;
                }
                getDisplayName = 1;
                writeToParcel[0] = onCancelConfirmed;
                return 0;
            }
            case 39: {
                getDisplayValue[(getDisplayName++)] = 56;
                return 0;
            }
            case 38: {
                getDisplayValue[(getDisplayName++)] = 65;
                return 0;
            }
            case 37: {
                getDisplayValue[(getDisplayName++)] = 60;
                return 0;
            }
            case 36: {
                getDisplayValue[(getDisplayName++)] = 14;
                return 0;
            }
            case 35: {
                getDisplayValue[(getDisplayName++)] = 1;
                return 0;
            }
            case 34: {
                // Pops the top integer into onBind.
                onBind = getDisplayValue[(--getDisplayName)];
                return 0;
            }
            case 33: {
                // Pops the top, adds it into the new top, duplicates the sum, then pushes 128: [3,
                // 5] becomes [8, 8, 128].
                getDisplayName = (getDisplayName - 1);
                getDisplayValue[(getDisplayName - 1)] += getDisplayValue[getDisplayName];
                getDisplayValue[getDisplayName] = getDisplayValue[(getDisplayName - 1)];
                getDisplayName = (getDisplayName + 1);
                getDisplayValue[(getDisplayName++)] = 128;
                return 0;
            }
            case 32: {
                getDisplayValue[(getDisplayName++)] = 29;
                return 0;
            }
            case 31: {
                // Pops a shift amount and shifts the value below right by it, then pops that value
                // too and clears its object slot; [64, 2] ends at depth 0 with 16 left in slot 0.
                getDisplayName = (getDisplayName - 1);
                getDisplayValue[(getDisplayName - 1)] >>= getDisplayValue[getDisplayName];
                getDisplayName = (getDisplayName - 1);
                writeToParcel[getDisplayName] = null;
                return 0;
            }
            case 30: {
                getDisplayValue[(getDisplayName++)] = 4;
                return 0;
            }
            case 29: {
                getDisplayValue[(getDisplayName++)] = 128;
                return 0;
            }
            case 28: {
                // Same add-and-duplicate as opcode 33 without the final push: [3, 5] becomes [8,
                // 8].
                getDisplayName = (getDisplayName - 1);
                getDisplayValue[(getDisplayName - 1)] += getDisplayValue[getDisplayName];
                getDisplayValue[getDisplayName] = getDisplayValue[(getDisplayName - 1)];
                getDisplayName = (getDisplayName + 1);
                return 0;
            }
            case 27: {
                getDisplayValue[(getDisplayName++)] = 71;
                return 0;
            }
            case 26: {
                getDisplayName = (getDisplayName + 1);
                writeToParcel[(getDisplayName - 1)] = null;
                Object array = writeToParcel[(getDisplayName - 1)];
                writeToParcel[(getDisplayName - 1)] = null;
                getDisplayValue[(getDisplayName - 1)] = ((int[]) array).length;
                getDisplayName = (getDisplayName - 1);
                writeToParcel[getDisplayName] = null;
                return 0;
            }
            case 25: {
                // Duplicates the top object reference.
                writeToParcel[getDisplayName] = writeToParcel[(getDisplayName - 1)];
                getDisplayName = (getDisplayName + 1);
                return 0;
            }
            case 24: {
                // Pushes the second constructor argument from slot 5.
                writeToParcel[(getDisplayName++)] = writeToParcel[5];
                return 0;
            }
            case 23: {
                // Moves the top object into setAuthenticatorCallback and clears its slot, but
                // leaves the depth unchanged.
                Object top = writeToParcel[(getDisplayName - 1)];
                writeToParcel[(getDisplayName - 1)] = null;
                setAuthenticatorCallback = top;
                return 0;
            }
            case 22: {
                // Pops an integer and stores its logical negation, so 0 gives 1 and any other
                // value gives 0; opcode 9 stores the opposite.
                onBind = getDisplayValue[(--getDisplayName)] != 0 ? 0 : 1;
                return 0;
            }
            case 21: {
                getDisplayValue[getDisplayName] = 128;
                // Reduces the top modulo 128 in place: 300 becomes 44.
                getDisplayValue[(getDisplayName - 1)] %= getDisplayValue[getDisplayName];
                return 0;
            }
            case 20: {
                // Adds 91 to the top and duplicates it, as opcode 44 does with 73.
                getDisplayValue[getDisplayName] = 91;
                getDisplayValue[(getDisplayName - 1)] += getDisplayValue[getDisplayName];
                getDisplayValue[getDisplayName] = getDisplayValue[(getDisplayName - 1)];
                getDisplayName = (getDisplayName + 1);
                return 0;
            }
            case 19: {
                getDisplayName = (getDisplayName - 1);
                // Pops the divisor and replaces the new top with the remainder: [9, 4] becomes
                // [1].
                getDisplayValue[(getDisplayName - 1)] %= getDisplayValue[getDisplayName];
                return 0;
            }
            case 18: {
                // Reads the integer at the cursor into onBind and advances the cursor without
                // popping.
                onBind = getDisplayValue[(getAuthenticatorChallengeData++)];
                return 0;
            }
            case 17: {
                // Duplicates the top, then pushes 128: [5] becomes [5, 5, 128].
                getDisplayValue[getDisplayName] = getDisplayValue[(getDisplayName - 1)];
                getDisplayName = (getDisplayName + 1);
                getDisplayValue[(getDisplayName++)] = 128;
                return 0;
            }
            case 16: {
                getDisplayValue[getDisplayName] = 33;
                getDisplayValue[(getDisplayName - 1)] += getDisplayValue[getDisplayName];
                return 0;
            }
            case 15: {
                // Computes the same remainder as opcode 19, then pops the result as well and
                // clears its object slot, so the depth drops by two.
                getDisplayName = (getDisplayName - 1);
                getDisplayValue[(getDisplayName - 1)] %= getDisplayValue[getDisplayName];
                getDisplayName = (getDisplayName - 1);
                writeToParcel[getDisplayName] = null;
                return 0;
            }
            case 14: {
                // Pushes 2 twice, raising the depth by two.
                getDisplayValue[(getDisplayName++)] = 2;
                getDisplayValue[(getDisplayName++)] = 2;
                return 0;
            }
            case 13: {
                // Pushes 2 and 2, then replaces them with 2 % 2, so the net effect is to push 0.
                getDisplayValue[(getDisplayName++)] = 2;
                getDisplayValue[(getDisplayName++)] = 2;
                getDisplayName = (getDisplayName - 1);
                getDisplayValue[(getDisplayName - 1)] %= getDisplayValue[getDisplayName];
                return 0;
            }
            case 12: {
                // Takes the top modulo 2 in place, then pops it and clears its object slot.
                getDisplayValue[getDisplayName] = 2;
                getDisplayValue[(getDisplayName - 1)] %= getDisplayValue[getDisplayName];
                getDisplayName = (getDisplayName - 1);
                writeToParcel[getDisplayName] = null;
                return 0;
            }
            case 11: {
                getDisplayValue[(getDisplayName++)] = 2;
                return 0;
            }
            case 10: {
                // Pushes the first constructor argument from slot 4.
                writeToParcel[(getDisplayName++)] = writeToParcel[4];
                return 0;
            }
            case 9: {
                onBind = getDisplayValue[(--getDisplayName)] == 0 ? 0 : 1;
                return 0;
            }
            case 8: {
                getDisplayValue[(getDisplayName++)] = 0;
                return 0;
            }
            case 7: {
                // Pops the object stack and clears the vacated slot.
                writeToParcel[(--getDisplayName)] = null;
                return 0;
            }
            case 6: {
                // Pushes the integer input onError.
                getDisplayValue[(getDisplayName++)] = onError;
                return 0;
            }
            case 5: {
                writeToParcel[(getDisplayName++)] = onCancelConfirmed;
                return 0;
            }
            case 4: {
                // Moves the object at the cursor into setAuthenticatorCallback, clears that slot
                // and advances the cursor.
                Object value = writeToParcel[getAuthenticatorChallengeData];
                writeToParcel[getAuthenticatorChallengeData] = null;
                getAuthenticatorChallengeData = (getAuthenticatorChallengeData + 1);
                setAuthenticatorCallback = value;
                return 0;
            }
            case 3: {
                // Drops onError entries and sets the cursor where they began, so opcodes 4 and 18
                // then read them bottom-up: depth 5 with onError 2 gives depth 3 and cursor 3,
                // reading slots 3 then 4.
                getDisplayName -= onError;
                getAuthenticatorChallengeData = getDisplayName;
                return 0;
            }
            case 2: {
                // Pushes the slot-5 argument twice; the second copy is read from the first.
                writeToParcel[getDisplayName] = writeToParcel[5];
                writeToParcel[(getDisplayName + 1)] = writeToParcel[getDisplayName];
                getDisplayName = (getDisplayName + 2);
                return 0;
            }
            case 1: {
                getDisplayName = (getDisplayName - 1);
                // Pops an object and sets onBind to 1 if it was non-null, or 0 otherwise.
                Object top = writeToParcel[getDisplayName];
                writeToParcel[getDisplayName] = null;
                onBind = top == null ? 0 : 1;
                return 0;
            }
            default: {
                // Unknown opcodes leave every stack, cursor and field untouched.
                return opcode;
            }
        }

        // Reached only by opcodes 41 and 42, through the break.
        return 0;
    }
}
