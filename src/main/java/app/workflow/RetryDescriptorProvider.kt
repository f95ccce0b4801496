package app.workflow

/**
 * Reads the [RetryWorkflowViewDescriptor] from the arguments of the fragment each time it is invoked.
 */
private class RetryDescriptorProvider(
    private val fragment: RetryWorkflowFragment
) : () -> RetryWorkflowViewDescriptor {

    /**
     * Reads the arguments on every call. A missing descriptor throws IllegalArgumentException.
     */
    override fun invoke(): RetryWorkflowViewDescriptor {
        return fragment.requireArguments().getParcelable<RetryWorkflowViewDescriptor>("key_descriptor")
            ?: throw IllegalArgumentException("RetryWorkflowFragment can't work without a ${RetryWorkflowViewDescriptor::class.simpleName}")
    }

}
