package app.workflow

import androidx.fragment.app.FragmentManager

/* Used to manage listeners on available Fragment backstacks */
internal class FragmentBackstackHolder(
    val fragmentManager: FragmentManager,
    val backstackListener: FragmentManager.OnBackStackChangedListener
)
