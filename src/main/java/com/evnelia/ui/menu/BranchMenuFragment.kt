/*
 * Shows one branch's menu and loads it in stages. loadMenu fetches a fresh branch and the list of
 * menus, loadCategories then fetches the first menu with its categories, and showMenu flattens
 * that into menuList, with headerIndexList marking the header rows. MenuAdapter holds both lists
 * by reference. initView runs on every view creation, but the initiated flag makes it apply the
 * arguments only once. The branch, order type and menu are pushed into the shared mainViewModel
 * for the basket and add-item screens.
 */
package com.evnelia.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentBranchMenuBinding
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.showToast
import com.evnelia.models.Branch
import com.evnelia.models.Menu
import com.evnelia.models.Product
import com.evnelia.ui.main.MainActivity
import com.evnelia.utils.OrderType
import com.evnelia.utils.Util

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The menu of one branch: each category as a header followed by its products. It is the
 * destination branchMenuFragment and also the home screen's child for a single-branch restaurant,
 * which passes only "branch". Tapping an available product opens the add-item screen.
 */
class BranchMenuFragment : BaseNavFragment<BranchMenuViewModel, FragmentBranchMenuBinding>(),
    MenuAdapter.OnItemClickListener {

    override val viewModel: BranchMenuViewModel by viewModel()

    private val args by navArgs<BranchMenuFragmentArgs>()

    /** The argument at first, then the server's fresh copy once it arrives. */
    private lateinit var branch: Branch

    /**
     * Positions in menuList that are category headers; for category A with 2 products and category
     * B with 1, it holds 0 and 3.
     */
    private val headerIndexList = ArrayList<Int>()
    private val menuList = ArrayList<MenuAdapter.Item>()
    /**
     * Lazy, so the adapter is built once per fragment instance and shares the two lists it reads.
     */
    private val adapter by lazy { MenuAdapter(mainViewModel, this, headerIndexList, menuList) }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentBranchMenuBinding = FragmentBranchMenuBinding.inflate(inflater, container, false)

    override fun bindViewBinding(view: View): FragmentBranchMenuBinding =
        FragmentBranchMenuBinding.bind(view)

    override fun initView() {
        super.initView()
        // Arguments are applied only on the first initView, so a later call keeps the branch that
        // loadMenu may have replaced.
        if (!initiated) {
            branch = args.branch
            // The basket follows the branch whose menu is open.
            mainViewModel.branch = branch
            // Only a true flag changes the order type; false leaves whatever the shared view model
            // already holds.
            if (args.isCollection) mainViewModel.orderType = OrderType.COLLECTION
            viewBinding.rvMenu.layoutManager = LinearLayoutManager(requireContext())
            viewBinding.rvMenu.adapter = adapter
        }
        // As the home screen's child there is no screen to go back to, so the icon opens the drawer.
        viewBinding.ivBack.setImageResource(
            if (isHomeChild()) R.drawable.ic_drawer else R.drawable.ic_back)
        viewBinding.tvTitle.text = branch.name
        // Called on every initView so the count and value include items added on the add-item
        // screen.
        showBasket()
        // Loads again on coming back to a menu that did not arrive (an error, or left too early).
        if (menuList.isEmpty()) loadMenu()
        initiated = true
    }

    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener {
            if (isHomeChild()) (activity as MainActivity).toggleDrawer() else navigateUp()
        }
        viewBinding.ivInfo.setOnClickListener {
            navigate(BranchMenuFragmentDirections.actionToBranchInfoFragment(branch.id))
        }
        viewBinding.btnBasket.setOnClickListener {
            navigate(BranchMenuFragmentDirections.actionToBasketFragment())
        }
    }

    override fun onMenuItemClick(item: Product) {
        // Products are matched by identity against the rows built in showMenu; a product that is
        // not found passes a null category.
        val category = menuList.firstOrNull { it.product === item }?.category
        navigate(BranchMenuFragmentDirections.actionToAddItemFragment(item, branch, category))
    }

    /**
     * Inside the nav graph the parent is the NavHostFragment; any other parent means the fragment
     * is embedded in the home screen.
     */
    private fun isHomeChild() = parentFragment !is NavHostFragment

    private fun loadMenu() {
        // A successful branch reload replaces the argument copy everywhere it is held; a failed
        // one keeps the argument.
        viewModel.getBranch(branch.id).observe(owner) {
            if (it.isSuccess) it.data?.let { fresh ->
                branch = fresh
                mainViewModel.branch = fresh
                viewBinding.tvTitle.text = fresh.name
            }
        }
        // The list leaves the categories out, so the chosen menu is asked for on its own; the
        // progress bar stays up until it arrives. A branch with several active menus shows the
        // first.
        viewModel.getAllMenus(branch.id).observe(owner) {
            if (it.isLoading) viewBinding.progressBar.setVisible(true)
            if (it.isSuccess) {
                val menu = it.data?.firstOrNull()
                // No active menu at all goes straight to showMenu(null), which clears the list and
                // shows the empty text.
                if (menu != null) loadCategories(menu.id) else showMenu(null)
            }
            if (it.isError) showError(it.message)
        }
    }

    private fun loadCategories(menuId: Int) {
        viewModel.getMenu(menuId).observe(owner) {
            // Null menu data also lands in showMenu and shows the empty text.
            if (it.isSuccess) showMenu(it.data)
            if (it.isError) showError(it.message)
        }
    }

    /**
     * Each category becomes a header row followed by one row per product; no categories shows the
     * empty text.
     */
    private fun showMenu(menu: Menu?) {
        // Stored in the shared view model even when null, so other screens see no menu rather than
        // an old one.
        mainViewModel.menu = menu
        // Both lists are cleared before rebuilding, because the adapter holds these same
        // instances.
        headerIndexList.clear()
        menuList.clear()
        menu?.categories?.forEach { category ->
            headerIndexList.add(menuList.size)
            menuList.add(MenuAdapter.Item(null, category))
            category.products?.forEach { menuList.add(MenuAdapter.Item(it, category)) }
        }
        adapter.notifyDataSetChanged()
        viewBinding.progressBar.setVisible(false)
        viewBinding.tvEmpty.setVisible(menuList.isEmpty())
    }

    private fun showError(message: String?) {
        viewBinding.progressBar.setVisible(false)
        // A null server message falls back to the generic menu error string.
        showToast(message ?: getString(R.string.menu_error))
    }

    /** The basket bar shows the cart's item count and value, and only while the cart holds items. */
    private fun showBasket() {
        val cart = mainViewModel.shoppingCart
        viewBinding.btnBasket.setVisible(cart.itemCount > 0)
        viewBinding.btnBasket.text = getString(R.string.menu_view_basket, cart.itemCount,
            Util.convertStringCurrencyFormatter(requireContext(), cart.value))
    }
}
