/*
 * Exposes a fixed set of collection helpers as static methods on one class. Each is a single call
 * to the method of the same name and arguments in one of the CollectionsKt__ or CollectionsKt___
 * classes, and it returns that result unchanged. No method keeps state or checks arguments itself,
 * so nulls, empty inputs and exceptions behave exactly as in the target. Because the class extends
 * CollectionsKt___CollectionsKt, that class's public static methods can also be reached through
 * CollectionsKt without a forwarder here.
 */
package kotlin.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Facade that forwards to the per-file parts of the collections library.
public final class CollectionsKt extends CollectionsKt___CollectionsKt {
    /**
     * Private so the class only holds static methods and cannot be instantiated from outside.
     */
    private CollectionsKt() {}

    /**
     * Returns true only if the collection changed. The Iterable and Sequence overloads differ just
     * in which target overload they reach.
     */
    public static <T> boolean addAll(@NotNull Collection<? super T> collection, @NotNull Iterable<? extends T> elements) {
        return CollectionsKt__MutableCollectionsKt.addAll(collection, elements);
    }

    public static <T> boolean addAll(@NotNull Collection<? super T> collection, @NotNull Sequence<? extends T> elements) {
        return CollectionsKt__MutableCollectionsKt.addAll(collection, elements);
    }

    /**
     * The varargs array is passed on as one argument, so calling with no elements yields an empty
     * ArrayList.
     */
    @NotNull
    public static <T> ArrayList<T> arrayListOf(@NotNull T... elements) {
        return CollectionsKt__CollectionsKt.arrayListOf(elements);
    }

    @NotNull
    public static <T> Sequence<T> asSequence(@NotNull Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.asSequence(iterable);
    }

    /**
     * PublishedApi keeps this public so inline functions in other modules can call it. It yields
     * the size when the iterable is a Collection, otherwise defaultSize; for example, a plain
     * Iterable with 10 passed gives 10.
     */
    @PublishedApi
    public static <T> int collectionSizeOrDefault(@NotNull Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T> boolean contains(@NotNull Iterable<? extends T> iterable, T element) {
        return CollectionsKt___CollectionsKt.contains(iterable, element);
    }

    @NotNull
    public static <T> Collection<T> convertToSetForSetOperation(@NotNull Iterable<? extends T> iterable) {
        return CollectionsKt__IterablesKt.convertToSetForSetOperation(iterable);
    }

    /**
     * A negative count makes the target throw IllegalArgumentException, and a count at or beyond
     * the size yields an empty list.
     */
    @NotNull
    public static <T> List<T> drop(@NotNull Iterable<? extends T> iterable, int count) {
        return CollectionsKt___CollectionsKt.drop(iterable, count);
    }

    @NotNull
    public static <T> List<T> emptyList() {
        return CollectionsKt__CollectionsKt.emptyList();
    }

    /**
     * A collection of 3 elements gives the range 0..2, and an empty one gives the empty range
     * 0..-1.
     */
    @NotNull
    public static IntRange getIndices(@NotNull Collection<?> collection) {
        return CollectionsKt__CollectionsKt.getIndices(collection);
    }

    /**
     * Size minus one, so an empty list yields -1 rather than throwing.
     */
    public static <T> int getLastIndex(@NotNull List<? extends T> list) {
        return CollectionsKt__CollectionsKt.getLastIndex(list);
    }

    @NotNull
    public static <T> Iterator<T> iterator(@NotNull Enumeration<T> enumeration) {
        return CollectionsKt__IteratorsJVMKt.iterator(enumeration);
    }

    /**
     * mask and marker pass through untouched, so the target reads the mask bits to decide which
     * trailing parameters fall back to their defaults.
     */
    public static Appendable joinTo$default(Iterable iterable, Appendable buffer, CharSequence separator,
            CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform,
            int mask, Object marker) {
        return CollectionsKt___CollectionsKt.joinTo$default(iterable, buffer, separator, prefix, postfix, limit,
                truncated, transform, mask, marker);
    }

    public static String joinToString$default(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return CollectionsKt___CollectionsKt.joinToString$default(iterable, separator, prefix, postfix, limit,
                truncated, transform, mask, marker);
    }

    /**
     * Throws NoSuchElementException on an empty list rather than returning null.
     */
    public static <T> T last(@NotNull List<? extends T> list) {
        return CollectionsKt___CollectionsKt.last(list);
    }

    @NotNull
    public static <T> List<T> listOf(T element) {
        return CollectionsKt__CollectionsJVMKt.listOf(element);
    }

    @NotNull
    public static <T> List<T> listOf(@NotNull T... elements) {
        return CollectionsKt__CollectionsKt.listOf(elements);
    }

    /**
     * Returns null, not an exception, when the iterable is empty.
     */
    @Nullable
    public static <T extends Comparable<? super T>> T min(@NotNull Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.min(iterable);
    }

    @NotNull
    public static <T> List<T> mutableListOf(@NotNull T... elements) {
        return CollectionsKt__CollectionsKt.mutableListOf(elements);
    }

    @NotNull
    public static <T> List<T> optimizeReadOnlyList(@NotNull List<? extends T> list) {
        return CollectionsKt__CollectionsKt.optimizeReadOnlyList(list);
    }

    /**
     * Removes in place each element for which predicate returns false, and reports whether
     * anything was removed.
     */
    public static <T> boolean retainAll(@NotNull Iterable<? extends T> iterable,
            @NotNull Function1<? super T, Boolean> predicate) {
        return CollectionsKt__MutableCollectionsKt.retainAll(iterable, predicate);
    }

    public static <T> void reverse(@NotNull List<T> list) {
        CollectionsKt___CollectionsJvmKt.reverse(list);
    }

    /**
     * Throws when the iterable is empty or holds more than one element.
     */
    public static <T> T single(@NotNull Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.single(iterable);
    }

    public static <T extends Comparable<? super T>> void sort(@NotNull List<T> list) {
        CollectionsKt__MutableCollectionsJVMKt.sort(list);
    }

    public static <T> void sortWith(@NotNull List<T> list, @NotNull Comparator<? super T> comparator) {
        CollectionsKt__MutableCollectionsJVMKt.sortWith(list, comparator);
    }

    /**
     * Called from inline counting code when an Int count would pass Int.MAX_VALUE; the target
     * throws ArithmeticException.
     */
    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static void throwCountOverflow() {
        CollectionsKt__CollectionsKt.throwCountOverflow();
    }

    /**
     * Same role as throwCountOverflow, for an index that would pass Int.MAX_VALUE.
     */
    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static void throwIndexOverflow() {
        CollectionsKt__CollectionsKt.throwIndexOverflow();
    }

    @NotNull
    public static <T> List<T> toList(@NotNull Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.toList(iterable);
    }

    @NotNull
    public static <T> List<T> toMutableList(@NotNull Collection<? extends T> collection) {
        return CollectionsKt___CollectionsKt.toMutableList(collection);
    }

    /**
     * The result is as long as the shorter input, so zipping 3 items with 5 gives 3 pairs.
     */
    @NotNull
    public static <T, R> List<Pair<T, R>> zip(@NotNull Iterable<? extends T> iterable,
            @NotNull Iterable<? extends R> other) {
        return CollectionsKt___CollectionsKt.zip(iterable, other);
    }
}
