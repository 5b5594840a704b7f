package app.imageload

import app.remote.DescriptorException

data class ModerationViolationError(val error: DescriptorException) : GenerateEffect
