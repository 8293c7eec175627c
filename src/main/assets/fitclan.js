// Shows the post's lazily loaded images: each .lazyload image gets its data-src as src.
function loadImages() {
    var images = document.getElementsByClassName('lazyload');
    for (var i = 0; i < images.length; i++) {
        if (images[i].dataset.src) {
            images[i].src = images[i].dataset.src;
        }
    }
}
