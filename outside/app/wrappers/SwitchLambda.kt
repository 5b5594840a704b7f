package app.wrappers

import C8.X_2
import D1.m_2
import N8.Z_2
import N8.d0_2
import N8.p0_2
import N8.q0_2
import N8.x_2
import P8.q_2
import V.G_2
import V.S_2
import adapters.ExampleAdapter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import bindings.AssistedTxt2VidGenerateBinding
import bindings.CancelSurveyBinding
import c8.u_2
import c8.y_2
import app.models.Category
import com.callevel.videogen.ui.main.MainActivity
import com.callevel.videogen.ui.settings.managesub.survey.CancelSurveyFragment
import com.callevel.videogen.ui.studio.StudioFragment
import com.callevel.videogen.ui.studio.assisted.evrerex.AssistedEvreRexGenerateFragment
import d8.B_2
import d8.l_2
import examples.PromptTemplate
import f0.N_2
import f0.O_2
import g8.n_2
import g9.K_2
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.regex.Matcher
import selection.SelectionFragment
import selection.SelectionItem
import selection.SelectionViewModel
import tools.ToolCallback
import tools.Tools

/**
 * Single function object whose behaviour is chosen by kind. target must have the type its branch
 * casts it to, or invoke throws ClassCastException. Any kind not listed, including negatives,
 * falls to the last branch, which expects a Number.
 */
class SwitchLambda(
    val kind: Int,
    val target: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val cause = p1 as Throwable?
                (target as V8.h_2).d()
                return y_2.a
            }

            1 -> {
                val cause = p1 as Throwable?
                (target as e9.g_2).b(1001, null)
                return y_2.a
            }

            2 -> {
                val entry = p1 as m_2
                return F1.j(target as F1.f_2, 0, entry)
            }

            3 -> {
                // Step back one page of the survey
                val fragment = target as CancelSurveyFragment
                val binding = fragment.binding
                // The guard keeps the pager from being asked for index -1 when already on the
                // first page.
                if ((binding as CancelSurveyBinding).pager.getCurrentItem() != 0) {
                    val currentBinding = fragment.binding
                    val pager = (currentBinding as CancelSurveyBinding).pager
                    val x = pager.getCurrentItem()
                    pager.setCurrentItem(x - 1)
                }
                return y_2.a
            }

            4 -> {
                // Toggle the tapped item in the state flow, retrying until the update sticks
                val item = p1 as SelectionItem
                val viewModel = (target as SelectionFragment).viewModelLazy.value as SelectionViewModel
                val id = item.id
                var state: X_2
                var current: Any?
                var updated: ArrayList<SelectionItem>
                do {
                    state = viewModel.items
                    current = state.j()
                    val iterable = current as List<SelectionItem>
                    val newItems = ArrayList<SelectionItem>(l_2.g0(iterable, 10))
                    for (entry in iterable) {
                        val selected = entry.selected
                        val entryId = entry.id
                        // xor flips only entries whose id equals the tapped id and leaves the rest
                        // unchanged; items sharing that id all flip together.
                        val toggled = selected xor (entryId == id)
                        newItems.add(SelectionItem(entry.label, entry.image, entryId, toggled))
                    }
                    updated = newItems
                } while (!state.i(current, updated))
                return y_2.a
            }

            5 -> {
                val cause = p1 as Throwable?
                (target as H8.h_2).b()
                return y_2.a
            }

            6 -> {
                val builder = p1 as L8.a_2
                L8.a_2.a(builder, "type", p0_2.b)
                L8.a_2.a(
                    builder,
                    "value",
                    o4.a_2.c("kotlinx.serialization.Polymorphic<" + (target as J8.d_2).a.e() + ">",
                        L8.l_2.b,
                        arrayOf<L8.g_2>(),
                        L8.k_2.p)
                )
                return y_2.a
            }

            7 -> {
                val category = p1 as Category
                StudioFragment.onCategorySelected(target as StudioFragment, category)
                return y_2.a
            }

            8 -> {
                val index = (p1 as Number).toInt()
                val descriptor = target as L8.h_2
                // Joins descriptor.e[index] and descriptor.f[index].b() with ": "; an index
                // outside either throws.
                return descriptor.e[index] + ": " + descriptor.f[index].b()
            }

            9 -> {
                val template = p1 as PromptTemplate
                val fragment = target as AssistedEvreRexGenerateFragment
                val binding = fragment.binding
                val adapter = (binding as AssistedTxt2VidGenerateBinding).examplesList.getAdapter()
                (adapter as ExampleAdapter).setExamples(template.examples)
                val string = fragment.formatPrompt(SpannableString(template.text), 0)
                val regex = x8.i("%\\d+<([^>]*)>")
                val spannableStringBuilder = SpannableStringBuilder(string)
                if (string.length < 0) {
                    throw IndexOutOfBoundsException(
                        "Start index out of bounds: 0, input length: " + string.length
                    )
                }
                // Replace each %N<text> placeholder with its text, last match first, moving the spans behind it
                val seed = x_2(regex, string, 0)
                val nextMatch = x8.h_2.p
                val matches = w8.l_2(seed, nextMatch)
                val shifts = ArrayList<c8.i>()
                val matchList = w8.i.w(matches)
                val iterator = d8.C_2(matchList).iterator()
                while (true) {
                    val cursor: ListIterator<*> = (iterator as B_2).p
                    if (!cursor.hasPrevious()) {
                        break
                    }
                    // Walking backwards means each replacement only changes text after the earlier
                    // matches, so their start and end offsets from the original string stay valid.
                    val match = cursor.previous() as x8.f_2
                    val startMatcher: Matcher = match.a
                    val start = android.support.v4.media.session.b_2.v(startMatcher.start(), startMatcher.end()).p
                    val endMatcher: Matcher = match.a
                    val end = android.support.v4.media.session.b_2.v(endMatcher.start(), endMatcher.end()).q + 1
                    val group = match.c.g(1)
                    // With no group 1 the placeholder is deleted outright.
                    val replacement = if (group != null) group.a else ""
                    val spans = string.getSpans(start, end, Any::class.java)
                    spannableStringBuilder.replace(start, end, replacement)
                    // delta is the length change: for "%1<cat>" (7 chars) replaced by "cat", delta
                    // is -4.
                    val delta = replacement.length - (end - start)
                    shifts.add(c8.i(start, delta))
                    for (span in spans) {
                        var spanStart = string.getSpanStart(span)
                        var spanEnd = string.getSpanEnd(span)
                        val spanFlags = string.getSpanFlags(span)
                        // Only offsets at or after the match end move; a span beginning inside the
                        // match keeps its start.
                        if (spanStart >= end) {
                            spanStart += delta
                        }
                        if (spanEnd >= end) {
                            spanEnd += delta
                        }
                        spannableStringBuilder.removeSpan(span)
                        spannableStringBuilder.setSpan(span, spanStart, spanEnd, spanFlags)
                    }
                }
                val result = SpannableString(spannableStringBuilder)
                val resultBinding = fragment.binding
                (resultBinding as AssistedTxt2VidGenerateBinding).promptText.text = result
                // The blank check runs on the formatted string before placeholder replacement, and
                // any "____" left keeps the generate button disabled.
                val hasBlank = x8.k_2.e0(string, "____")
                val buttonBinding = fragment.binding
                (buttonBinding as AssistedTxt2VidGenerateBinding).generateButton.isEnabled = !hasBlank
                return y_2.a
            }

            10 -> {
                (target as Z_2).javaClass
                return y_2.a
            }

            11 -> {
                val index = (p1 as Number).toInt()
                val descriptor = target as d0_2
                return descriptor.e[index] + ": " + descriptor.i(index).b()
            }

            12 -> {
                val builder = p1 as L8.a_2
                val serializer = target as q0_2
                L8.a_2.a(builder, "first", serializer.a.getDescriptor())
                L8.a_2.a(builder, "second", serializer.b.getDescriptor())
                L8.a_2.a(builder, "third", serializer.c.getDescriptor())
                return y_2.a
            }

            13 -> {
                val message = p1 as String
                (target as n_2).h(message)
                return y_2.a
            }

            14 -> {
                val node = p1 as O8.l_2
                val encoder = target as q_2
                encoder.L(node, d8.j.x0(encoder.a) as String)
                return y_2.a
            }

            15 -> {
                val node = p1 as O8.l_2
                (target as kotlin.jvm.internal.Ref.ObjectRef<O8.l_2>).element = node
                return y_2.a
            }

            16 -> {
                // Printing a placeholder when an element is the collection itself stops toString
                // from recursing forever.
                return if (p1 === target) "(this Collection)" else p1.toString()
            }

            17 -> {
                val tools = p1 as Tools
                tools.attach(target as MainActivity)
                return y_2.a
            }

            18 -> {
                val tools = p1 as Tools
                tools.register(target as ToolCallback)
                return y_2.a
            }

            19 -> {
                val cause = p1 as Throwable?
                val store = target as N_2
                if (cause != null) {
                    store.g.G(O_2(cause))
                }
                if (store.i.q != u_2.a) {
                    (store.i.value as h0.h_2).close()
                }
                return y_2.a
            }

            20 -> {
                val entry = p1 as Map.Entry<*, *>
                val names = target as Collection<*>
                val value = entry.value as View
                val viewMap = S_2.a
                return d8.j.m0(names, G_2.k(value))
            }

            21 -> {
                // Copy the whole file into the sink
                val sink = p1 as g9.i
                val logger = g9.v_2.a
                val file = target as File
                val source = g9.b_2.d(g9.d_2(FileInputStream(file), K_2.d))
                // source is handed to k3.k_2.b on both paths, with the failure on error, and the
                // failure is rethrown so the caller still sees it.
                try {
                    sink.E(source)
                } catch (e: Throwable) {
                    k3.k_2.b(source, e)
                    throw e
                }
                k3.k_2.b(source, null)
                return y_2.a
            }

            else -> {
                val index = (p1 as Number).toInt()
                return (target as x8.e_2).g(index)
            }
        }
    }
}
