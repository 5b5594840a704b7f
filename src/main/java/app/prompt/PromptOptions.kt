package app.prompt

// The choices of the prompt builder's chip groups
enum class StyleOption(val label: String) { Cinematic("cinematic"), Anime("anime"), Realistic("photorealistic"), Watercolor("watercolor") }

enum class CameraOption(val label: String) { CloseUp("close-up shot"), Wide("wide shot"), Drone("drone shot"), Tracking("tracking shot") }

enum class MotionOption(val label: String) { SlowMotion("slow motion"), Timelapse("timelapse"), Smooth("smooth motion") }

enum class LightingOption(val label: String) { GoldenHour("golden hour light"), Neon("neon lights"), Soft("soft light") }

enum class MoodOption(val label: String) { Dreamy("dreamy"), Epic("epic"), Calm("calm") }

enum class PacingOption(val label: String) { Slow("slow pacing"), Fast("fast pacing") }
