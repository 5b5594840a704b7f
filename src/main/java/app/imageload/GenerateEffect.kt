package app.imageload

// A one-off outcome of a generation screen: where a generation went, a paywall to show, a refused prompt.
interface GenerateEffect

typealias AuthApi = GenerateEffect
