/*
 * Supplies annotation lookup for a reflection-backed Java element by reading the declared
 * annotations of its element. With a null element, annotations is an empty list and findAnnotation
 * returns null. Deprecation in Javadoc is never reported, since reflection gives no access to
 * Javadoc.
 */
package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure

import java.lang.reflect.AnnotatedElement

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.name.FqName

internal interface ReflectJavaAnnotationOwner : JavaAnnotationOwner {
    val element: AnnotatedElement?

    override val annotations: List<ReflectJavaAnnotation>
        get() {
            val elem = this.element
            // declaredAnnotations leaves out annotations inherited from a superclass.
            val annotations = elem?.declaredAnnotations

            return annotations?.getAnnotations() ?: emptyList()
        }

    override fun findAnnotation(fqName: FqName): ReflectJavaAnnotation? {
        val elem = this.element
        val annotations = elem?.declaredAnnotations

        return annotations?.findAnnotation(fqName)
    }

    override fun isDeprecatedInJavaDoc(): Boolean {
        return false
    }
}
