/*
 * Builds the add-to-basket screen for one product around two lists: chosen, the options picked so
 * far, and shownGroups, the groups now drawn. Every tap on an option goes through choose, which
 * edits chosen and then redraws the whole option tree from it. The check boxes therefore always
 * follow chosen, not their own toggled state. The price on the Add button is recomputed on each
 * redraw and quantity change. addToBasket checks the minimums of the drawn groups only, then hands
 * the line to mainViewModel.
 */
package com.evnelia.ui.add_item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.navigation.fragment.navArgs

import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentAddItemBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showIfNotEmpty
import com.evnelia.extentions.showToast
import com.evnelia.models.Option
import com.evnelia.models.OptionGroup
import com.evnelia.models.OrderItem
import com.evnelia.models.OrderItemOption
import com.evnelia.models.Product
import com.evnelia.ui.menu.BranchMenuViewModel
import com.evnelia.utils.Util

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.math.BigDecimal
import java.util.UUID

/**
 * One product to put into the basket (destination addItemFragment): its option groups, each with
 * its minimum and maximum choices (a chosen option may open groups of its own), the quantity and
 * instructions; the Add button shows the line's price. With isUpdateBasket it edits the basket
 * line at position.
 */
class AddItemFragment : BaseNavFragment<BranchMenuViewModel, FragmentAddItemBinding>() {

    override val viewModel: BranchMenuViewModel by viewModel()

    private val args by navArgs<AddItemFragmentArgs>()

    private lateinit var product: Product
    /**
     * Starts at 1 for a new line, or at the edited line's quantity; the minus button never takes
     * it below 1.
     */
    private var quantity = 1

    /** The chosen options; parentOptionGroup is the group each was chosen in. */
    private val chosen = ArrayList<OrderItemOption>()

    /** The groups on screen: the product's and those of the chosen options. */
    private val shownGroups = ArrayList<OptionGroup>()

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAddItemBinding = FragmentAddItemBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View): FragmentAddItemBinding =
        FragmentAddItemBinding.bind(view)

    override fun initViewModel() {
        super.initViewModel()
        // Only the first call does the set-up, so later calls do not add the edited line's options
        // to chosen a second time.
        if (initiated) return else initiated = true
        // initView reads product, a lateinit, so this assignment must happen before initView runs
        // or that read throws.
        product = args.product
        args.orderItem?.let { orderItem ->
            quantity = orderItem.quantity
            chosen.addAll(orderItem.orderItemOptions.orEmpty())
            viewBinding.etInstructions.setText(orderItem.instructions)
        }
        // The fresh product replaces the one from the arguments and the groups are redrawn; chosen
        // is kept, and its options are matched to the new ones by id.
        viewModel.getProduct(product.id).observe(owner) {
            viewBinding.progressBar.setVisible(it.isLoading)
            if (it.isSuccess) it.data?.let { fresh ->
                product = fresh
                showOptionGroups()
            }
            if (it.isError) showToast(it.message ?: getString(R.string.response_error))
        }
    }

    override fun initView() {
        super.initView()
        viewBinding.tvName.text = language(product.name, product.name2, product.name3)
        viewBinding.tvDescription.text =
            language(product.description, product.description2, product.description3)
        viewBinding.tvDescription.showIfNotEmpty()
        showOptionGroups()
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener { navigateUp() }
        viewBinding.imgMinus.setOnClickListener {
            if (quantity > 1) quantity--
            showPrice()
        }
        viewBinding.imgPlus.setOnClickListener {
            quantity++
            showPrice()
        }
        viewBinding.btnAdd.setOnClickListener { addToBasket() }
    }

    /**
     * Picks the text for the app language: intLanguage 2 gives name2, 3 gives name3, and any other
     * value, such as 1, gives name.
     */
    private fun language(name: String?, name2: String?, name3: String?): String? =
        when (mainViewModel.intLanguage) {
            2 -> name2
            3 -> name3
            else -> name
        }

    private fun showOptionGroups() {
        // Starts from an empty layout and list each time, so the tree and shownGroups hold only
        // the product's groups and the groups under options now chosen.
        viewBinding.lnOptionGroups.removeAllViews()
        shownGroups.clear()
        product.optionGroups?.forEach { showOptionGroup(it, null, 0) }
        showPrice()
    }

    /**
     * The group's title (with "required" or "choose up to n") and a check box per option; a
     * chosen option's own groups follow it, indented.
     */
    private fun showOptionGroup(group: OptionGroup, parentOption: Option?, indent: Int) {
        shownGroups.add(group)
        val title = TextView(requireContext())
        val rules = listOfNotNull(
            getString(R.string.add_item_required).takeIf { group.minimum > 0 },
            getString(R.string.add_item_choose_up_to, group.maximum).takeIf { group.maximum > 0 }
        )
        // For a group with minimum 1 and maximum 2 the title is its name, the required text and
        // the choose-up-to text joined by " · "; a maximum of 0 adds no limit text.
        title.text = (listOf(language(group.name, group.name2, group.name3)) + rules).joinToString(" · ")
        title.setPadding(Util.toDp(requireContext(), indent), Util.toDp(requireContext(), 12), 0, 0)
        viewBinding.lnOptionGroups.addView(title)
        group.options?.forEach { option ->
            val checkBox = CheckBox(requireContext())
            val name = language(option.name, option.name2, option.name3)
            checkBox.text = if (option.price.isNullOrZero()) name else getString(
                R.string.add_item_option_price, name,
                Util.convertStringCurrencyFormatter(requireContext(), option.price))
            // Checked only when chosen holds this option's id in this same group, so the same id
            // chosen in another group does not count.
            checkBox.isChecked = chosenIn(group).any { it.option?.id == option.id }
            checkBox.setPadding(Util.toDp(requireContext(), indent), 0, 0, 0)
            checkBox.setOnClickListener { choose(group, option, parentOption) }
            viewBinding.lnOptionGroups.addView(checkBox)
            // Sub-groups are drawn only under checked options, 16 dp further in per level, and
            // only these enter shownGroups.
            if (checkBox.isChecked) {
                option.optionGroups?.forEach { showOptionGroup(it, option, indent + 16) }
            }
        }
    }

    /**
     * Uses signum rather than equals, so a price such as 0.00, whose scale differs from
     * BigDecimal.ZERO, still counts as zero.
     */
    private fun BigDecimal?.isNullOrZero() = this == null || signum() == 0

    private fun chosenIn(group: OptionGroup) = chosen.filter { it.parentOptionGroup?.id == group.id }

    /**
     * A chosen option is dropped (with the options chosen under it); a group of one choice swaps
     * its choice; a group that has its maximum refuses another.
     */
    private fun choose(group: OptionGroup, option: Option, parentOption: Option?) {
        val current = chosenIn(group)
        val same = current.firstOrNull { it.option?.id == option.id }
        // Order matters: a tap on a chosen option always unchooses it, even in a full group, and a
        // single-choice group swaps before the maximum check could refuse. With maximum 1 and A
        // chosen, tapping B drops A and everything under A, then adds B. With maximum 2 and two
        // chosen, a third tap only shows the toast. A maximum of 0 or less sets no limit.
        if (same != null) {
            unchoose(same)
        } else if (group.maximum == 1) {
            current.forEach { unchoose(it) }
            chosen.add(OrderItemOption(option, parentOption, group))
        } else if (group.maximum > 0 && current.size >= group.maximum) {
            showToast(getString(R.string.add_item_choose_up_to, group.maximum))
        } else {
            chosen.add(OrderItemOption(option, parentOption, group))
        }
        // The redraw also resets a box whose tap was refused back to unchecked.
        showOptionGroups()
    }

    private fun unchoose(orderItemOption: OrderItemOption) {
        chosen.remove(orderItemOption)
        // Recursive: drops every option whose parentOption has this option's id, then their own
        // children, so the whole branch under it goes.
        chosen.filter { it.parentOption?.id == orderItemOption.option?.id }.forEach { unchoose(it) }
    }

    /** (product price + the chosen options' prices) × quantity. */
    private fun linePrice(): BigDecimal =
        chosen.fold(product.price ?: BigDecimal.ZERO) { sum, it -> sum.add(it.option?.price ?: BigDecimal.ZERO) }
            .multiply(BigDecimal(quantity))

    private fun showPrice() {
        viewBinding.tvQuantity.text = quantity.toString()
        viewBinding.imgMinus.isEnabled = quantity > 1
        // Null prices count as zero; product 5.00 with options 1.00 and 0.50 at quantity 2 shows
        // (5.00 + 1.00 + 0.50) × 2 = 13.00.
        viewBinding.btnAdd.text = getString(R.string.add_item_add,
            Util.convertStringCurrencyFormatter(requireContext(), linePrice()))
    }

    /**
     * Refuses while a group on screen has fewer choices than its minimum; otherwise puts the line
     * into the basket (in place of the edited one) and goes back.
     */
    private fun addToBasket() {
        // Only drawn groups are checked, so a sub-group under an unchosen option never blocks; the
        // toast names the first group short of its minimum.
        shownGroups.firstOrNull { chosenIn(it).size < it.minimum }?.let {
            showToast(getString(R.string.add_item_choose_at_least, it.minimum,
                language(it.name, it.name2, it.name3)))
            return
        }
        // Each chosen option gets the line's quantity and its own price times it; 0.50 at quantity
        // 2 gives purchaseSubTotal 1.00.
        chosen.forEach {
            it.quantity = quantity
            it.purchaseSubTotal = (it.option?.price ?: BigDecimal.ZERO).multiply(BigDecimal(quantity))
        }
        // An edited line keeps its orderItemId and a new one gets a random UUID. Blank
        // instructions become null. chosen is passed as a new list holding the same option
        // objects.
        val orderItem = OrderItem(
            args.orderItem?.orderItemId ?: UUID.randomUUID().toString(),
            product,
            quantity,
            linePrice(),
            viewBinding.etInstructions.text.toString().trim().ifEmpty { null },
            ArrayList(chosen)
        )
        // The basket position is passed only when editing, and -1 otherwise.
        mainViewModel.addToBasket(orderItem, if (args.isUpdateBasket) args.position else -1)
        navigateUp()
    }
}
