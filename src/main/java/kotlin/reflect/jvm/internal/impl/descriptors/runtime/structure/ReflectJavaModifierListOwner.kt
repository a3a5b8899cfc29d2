/*
 * Derives the visibility and the abstract, static and final flags of a reflected Java member from
 * its raw modifier bit mask.
 */
package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure

import java.lang.reflect.Modifier

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility
import kotlin.reflect.jvm.internal.impl.descriptors.java.JavaVisibilities
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaModifierListOwner

internal interface ReflectJavaModifierListOwner : JavaModifierListOwner {
    val modifiers: Int

    /**
     * The checks run in order and the first match wins. A mask with none of the public, private or
     * protected bits, such as 0 or FINAL alone, falls through to package visibility.
     */
    override val visibility: Visibility
        get() = when {
            Modifier.isPublic(modifiers) -> Visibilities.Public
            Modifier.isPrivate(modifiers) -> Visibilities.Private
            // Protected splits on static: PROTECTED|STATIC (4|8 = 12) gives
            // ProtectedStaticVisibility, and plain 4 gives ProtectedAndPackage.
            Modifier.isProtected(modifiers) ->
                if (Modifier.isStatic(modifiers)) JavaVisibilities.ProtectedStaticVisibility else JavaVisibilities.ProtectedAndPackage
            else -> JavaVisibilities.PackageVisibility
        }

    override val isAbstract: Boolean
        get() = Modifier.isAbstract(modifiers)

    override val isStatic: Boolean
        get() = Modifier.isStatic(modifiers)

    override val isFinal: Boolean
        get() = Modifier.isFinal(modifiers)
}
