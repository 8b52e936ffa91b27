package galbetor

/**
 * 集合扩展函数集合
 *
 * 1. areSetsEqual → isSetEqual: 集合的相等比较
 * 2. combineHash → hashWithSeed: 使用种子值进行哈希
 * 3. mergeInto: 将另一个 builder 的全部条目合并进来
 */

/**
 * 集合是否相等的比较
 *
 * @param other 另一个集合
 * @return 是否相等
 */
private fun Set<*>.isSetEqual(other: Set<*>): Boolean {
    // Set equality ignores order and implementation, e.g. a hash set and a sorted set with the
    // same elements.
    return this == other
}

/**
 * 使用种子值进行哈希
 *
 * @param seed 种子值
 * @return 哈希码
 */
private fun Set<*>.hashWithSeed(seed: Int): Int {
    // Seed 1 with an empty set gives 31; larger values wrap on Int overflow.
    return seed * 31 + this.hashCode()
}


infix fun Set<*>.areSetsEqual(other: Set<*>): Boolean = isSetEqual(other)

infix fun Set<*>.combineHash(seed: Int): Int = hashWithSeed(seed)

infix fun StringValuesBuilder.mergeInto(builder: StringValuesBuilder): StringValuesBuilder {
    // Entries are added to the receiver, which is returned for chaining.
    builder.entries().forEach { OooO0OO(it.key, it.value) }
    return this
}
