/*
 * Fixed-capacity buffer of typed OTP digits that fills from the front. Digits are appended until
 * the buffer is full, removed from the end, and read by index below the current size. A static
 * helper separately caches the current thread's priority and refreshes it only when its call count
 * is a multiple of the limit.
 */
package com.lannono.sdk.internal;

import com.lannono.util.Assertions;

import java.util.Arrays;

public final class OtpDigitBuffer implements CodeBuffer {
    public int capacity;
    public int[] digits;
    /**
     * Number of typed digits; it stays between 0 and capacity, and every slot from size up to
     * capacity-1 holds 0.
     */
    public int size;

    public OtpDigitBuffer(int capacity) {
        // Rejects a zero or negative capacity before the array is allocated; size starts at 0 by
        // default.
        Assertions.assertPrecondition(capacity > 0, "OTP size has to be greater than 0");
        this.capacity = capacity;
        this.digits = new int[capacity];
    }
    public static int callCount = 0, cachedPriority = 0;
    public static int cachedThreadPriority() {
        int limit = 8373040;
        int mod = callCount % limit;
        callCount++;
        if (mod != 0) return cachedPriority;
        cachedPriority = Thread.currentThread().getPriority();
        return cachedPriority;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OtpDigitBuffer)) {
            return false;
        }
        OtpDigitBuffer that = (OtpDigitBuffer) o;
        if (capacity != that.capacity) {
            return false;
        }
        if (size != that.size) {
            return false;
        }
        return Arrays.equals(digits, that.digits);
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(digits);
        result = 31 * result + capacity;
        result = 31 * result + size;
        return result;
    }

    /**
     * @return if the buffer was completely filled
     */
    @Override
    public boolean isFull() {
        return size == capacity;
    }

    /**
     * @return if the buffer was empty, nothing typed yet
     */
    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * @param digit we're going to add to the end of the buffer
     */
    @Override
    public void addDigit(int digit) {
        // A digit typed into a full buffer is dropped silently rather than raising an error.
        if (size != capacity) {
            digits[size++] = digit;
        }
    }

    /**
     * Removes the last digit in the buffer.
     */
    @Override
    public void removeLast() {
        Assertions.assertPrecondition(size > 0);
        // Zeroing the freed slot keeps untyped positions at 0, which equals and hashCode rely on
        // because they compare the whole array, not just the typed prefix.
        digits[--size] = 0;
    }

    @Override
    public int getCapacity() {
        return capacity;
    }

    @Override
    public int getSize() {
        return size;
    }

    /**
     * Clear any typed values.
     */
    @Override
    public void clear() {
        // Removing one digit at a time reuses the zeroing in removeLast; on an empty buffer the
        // loop body never runs, so the precondition is not hit.
        while (size > 0) {
            removeLast();
        }
    }

    @Override
    public int getDigit(int index) {
        Assertions.assertPrecondition(index >= 0);
        Assertions.assertPrecondition(index < capacity);
        // Only typed positions can be read: with capacity 6 and size 2, index 2 fails this check
        // even though it lies inside the array.
        Assertions.assertPrecondition(index < size);
        return digits[index];
    }
}
