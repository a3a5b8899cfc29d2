package com.galdalor.retail.logging

/**
 * Returns a tag built from the simple name of the receiver's class, or "null" for a null receiver.
 * Also works with Kotlin objects and companions.
 * If the simple name is empty or contains '$', the enclosing classes are searched for a meaningful tag name.
 */
val Any?.TAG: String get() {
    val clazz = this?.javaClass ?: return "null"
    return getTag(clazz)
}

/**
 * Returns the simple name of the provided [clazz].
 * If the simple name is empty or contains '$', the name of the enclosing class is used instead;
 * without an enclosing class, the part of the full name between the last '.' and the first '$' is used.
 */
private fun getTag(clazz: Class<*>): String {
    var name = clazz.simpleName

    if (name.isEmpty() || name.contains('$')) {
        val enclosing = clazz.enclosingClass

        if (enclosing == null) {
            name = clazz.name
            // For example, "com.app.Outer$1" yields "Outer", the text after the last '.' up to the
            // first '$'.
            name = name.substring(name.lastIndexOf('.') + 1, name.indexOf('$'))
        } else {
            // An anonymous class nested in Foo has an empty simple name, so its tag becomes "Foo".
            name = getTag(enclosing)
        }
    }

    return name
}
